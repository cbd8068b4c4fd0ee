/*
 * Helpers reached through plugin.stU, mostly reading rune data stored under the Metas keys: the
 * memory flag, and the world and coordinates that EntityTeleport sends an entity to, with sound
 * and portal particles at both ends when effects is true. Protection checks go through a synthetic
 * break event, so any plugin that cancels breaking there makes isBreakable false.
 */
package main.java.fr.catilinam.Telecraft;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffectType;

public class Utils {

    Telecraft plugin = null;

    public Utils(Telecraft instance) {
        this.plugin = instance;
    }

    // -1 if not a rune, else its memory: 0 nothing, 2 a place, 7 a chest rune
    public int RuneHaveMemory(ItemStack item) {
        ItemMeta meta = item == null ? null : item.getItemMeta();
        // A null item, or one without meta such as air, gives -1 before any key is read.
        if (meta == null || !meta.getPersistentDataContainer().has(plugin.stMetas.isStrangeRune, PersistentDataType.INTEGER)) {
            return -1;
        }
        // A stack marked as a rune must also carry hasMemory, since a missing value unboxes to a
        // NullPointerException.
        return meta.getPersistentDataContainer().get(plugin.stMetas.hasMemory, PersistentDataType.INTEGER);
    }

    public int chestMaxSize() {
        return plugin.getConfig().getInt("ATR_ChestRuneMaxSize");
    }

    public String genUUID() {
        return UUID.randomUUID().toString();
    }

    // false if a protection plugin cancels the player breaking that block
    public boolean isBreakable(Block block, Player player) {
        // Every registered break listener receives this event as if the player broke the block, so
        // those listeners' own side effects also happen.
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        plugin.getServer().getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    // stun given by the rune teleport
    public boolean isStun(Player player) {
        return player.hasPotionEffect(PotionEffectType.CONFUSION);
    }

    // Teleport the entity to the location stored in the rune
    public void EntityTeleport(Entity entity, Player player, ItemMeta runeMeta, boolean effects, int yOffset) {
        PersistentDataContainer data = runeMeta.getPersistentDataContainer();
        Location from = entity.getLocation();
        // All four keys must be set and the named world must be loaded. yOffset is added to the
        // stored Y, so a stored 64.0 with yOffset 1 gives 65.0.
        Location to = new Location(plugin.getServer().getWorld(data.get(plugin.stMetas.coordworld, PersistentDataType.STRING)), data.get(plugin.stMetas.coordsX, PersistentDataType.DOUBLE),
                data.get(plugin.stMetas.coordsY, PersistentDataType.DOUBLE) + yOffset, data.get(plugin.stMetas.coordsZ, PersistentDataType.DOUBLE));
        entity.teleport(to);
        if (effects) {
            teleportEffects(from);
            teleportEffects(to);
        }
    }

    private void teleportEffects(Location location) {
        location.getWorld().playSound(location, Sound.ENTITY_ENDERMAN_TELEPORT, 1, 1);
        location.getWorld().spawnParticle(Particle.PORTAL, location, 50);
    }

    // cloud of particles where the player returns
    public void CloudPortalReturn(ItemStack rune, Location location, Player player) {
        location.getWorld().spawnParticle(Particle.CLOUD, location, 30);
        location.getWorld().spawnParticle(Particle.PORTAL, location, 30);
    }
}
