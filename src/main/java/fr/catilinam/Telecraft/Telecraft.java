/*
 * Sets up the plugin on enable. It writes the default config.yml if it is missing, reads it into
 * Config, and builds the helpers that other classes reach through these package fields. It then
 * registers the runescopy command and the listener and adds the two rune recipes. The helpers are
 * built first because the listener and the recipe results go through them.
 */
package main.java.fr.catilinam.Telecraft;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

// Main class: loads the settings, joins the command and the player's actions, adds the rune recipes.
public class Telecraft extends JavaPlugin {

    Config conf = null;
    Utils stU = null;
    Metas stMetas = null;
    ChestRune stChest = null;
    StrangeRune stRune = null;

    @Override
    public void onEnable() {
        // This must come before new Config, which reads getConfig() by field name.
        saveDefaultConfig();
        conf = new Config(this);
        stU = new Utils(this);
        stMetas = new Metas(this);
        stChest = new ChestRune(this);
        stRune = new StrangeRune(this);

        // getCommand returns null when plugin.yml does not declare runescopy.
        getCommand("runescopy").setExecutor(new CommandsCopy(this));
        getServer().getPluginManager().registerEvents(new EventsRunes(this), this);

        ItemStack strangeRune = new ItemStack(Material.EMERALD);
        stRune.StrangeRuneSetMeta(strangeRune, true);
        addRuneRecipe("strange_rune", strangeRune, Material.EMERALD, Material.ENDER_PEARL);

        ItemStack chestRune = new ItemStack(Material.EMERALD);
        stChest.ChestRuneSetMeta(chestRune);
        addRuneRecipe("chest_rune", chestRune, Material.EMERALD, Material.ENDER_PEARL, Material.CHEST);
    }

    // a rune made of these ingredients in any order
    private void addRuneRecipe(String key, ItemStack rune, Material... ingredients) {
        ShapelessRecipe recipe = new ShapelessRecipe(new NamespacedKey(this, key), rune);
        for (Material ingredient : ingredients) {
            recipe.addIngredient(ingredient);
        }
        getServer().addRecipe(recipe);
    }
}
