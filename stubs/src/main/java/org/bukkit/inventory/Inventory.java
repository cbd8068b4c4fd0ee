// Stand-in for Bukkit's Inventory: a stack of no item leaves its slot empty.
package org.bukkit.inventory;

import java.util.stream.IntStream;
import org.bukkit.Material;

public class Inventory {
    final String title;
    private final ItemStack[] items;
    public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { ItemStack item = items[index]; return item == null || item.getAmount() <= 0 || item.getType() == Material.AIR ? null : item; }
    public void setItem(int index, ItemStack item) { items[index] = item; }
    public ItemStack[] getContents() { return IntStream.range(0, items.length).mapToObj(this::getItem).toArray(ItemStack[]::new); }
    /**
     * Extra items are dropped here; Bukkit throws when the array exceeds the size.
     */
    public void setContents(ItemStack[] items) { for (int i = 0; i < this.items.length; i++) this.items[i] = i < items.length ? items[i] : null; }
    public int firstEmpty() { return IntStream.range(0, items.length).filter(i -> getItem(i) == null).findFirst().orElse(-1); }
}
