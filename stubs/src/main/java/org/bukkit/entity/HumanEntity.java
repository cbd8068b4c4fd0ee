// Stand-in for Bukkit's HumanEntity.
package org.bukkit.entity;

public abstract class HumanEntity extends Entity implements org.bukkit.inventory.InventoryHolder {
    public HumanEntity(org.bukkit.Location location) { super(location); }
}
