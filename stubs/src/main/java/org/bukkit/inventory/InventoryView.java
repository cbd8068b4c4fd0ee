// Stand-in for Bukkit's InventoryView.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public record InventoryView(Inventory getTopInventory, HumanEntity getPlayer) {
    public String getTitle() { return getTopInventory.title; }
}
