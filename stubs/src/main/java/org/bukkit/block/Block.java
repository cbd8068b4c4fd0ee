// Stand-in for Bukkit's Block: a chest or furnace keeps an inventory.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.inventory.Inventory;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private Inventory inventory;
    public Block(Location location) { this.location = location; }
    public Location getLocation() { return location; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; inventory = type == Material.CHEST ? new Inventory(27, "Chest") : type == Material.FURNACE ? new Inventory(3, "Furnace") : null; }
    /**
     * Shulker boxes, smokers and brewing stands are no Container here, unlike Bukkit.
     */
    public BlockState getState() { return inventory != null ? new Container(inventory) : type == Material.ENDER_CHEST ? new EnderChest() : new BlockState(); }
}
