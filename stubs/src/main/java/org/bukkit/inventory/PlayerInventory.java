// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;
    public PlayerInventory() { super(36, "Inventory"); }
    public int getHeldItemSlot() { return heldItemSlot; }
    /**
     * Accepts any slot; Bukkit requires 0 to 8.
     */
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
    public ItemStack getItemInMainHand() { ItemStack item = getItem(heldItemSlot); return item == null ? new ItemStack(org.bukkit.Material.AIR) : item; }
}
