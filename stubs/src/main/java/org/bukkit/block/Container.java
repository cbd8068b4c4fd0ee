// Stand-in for Bukkit's Container.
package org.bukkit.block;

import org.bukkit.inventory.*;

public class Container extends BlockState implements InventoryHolder {
    private final Inventory inventory;
    public Container(Inventory inventory) { this.inventory = inventory; }
    public Inventory getInventory() { return inventory; }
}
