// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Far fewer constants than Bukkit's Material.
 */
public enum Material {
    AIR, STONE, DIRT, BEDROCK, DIAMOND, EMERALD, ENDER_PEARL, CHEST, ENDER_CHEST, SHULKER_BOX, FURNACE, BLAST_FURNACE, SMOKER,
    BREWING_STAND, BEACON, ANVIL, CARTOGRAPHY_TABLE, LOOM, SMITHING_TABLE, GRINDSTONE;
    public int getMaxStackSize() { return this == ENDER_PEARL ? 16 : this == SHULKER_BOX ? 1 : 64; }
}
