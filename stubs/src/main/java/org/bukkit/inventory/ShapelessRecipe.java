// Stand-in for Bukkit's ShapelessRecipe.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;

public class ShapelessRecipe implements Recipe {
    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();
    /**
     * The key is dropped here; Bukkit keeps it for getKey.
     */
    public ShapelessRecipe(NamespacedKey key, ItemStack result) { this.result = result.clone(); }
    public ShapelessRecipe addIngredient(Material ingredient) { ingredients.add(new ItemStack(ingredient)); return this; }
    public List<ItemStack> getIngredientList() { return List.copyOf(ingredients); }
    public ItemStack getResult() { return result.clone(); }
}
