/*
 * Marks emerald stacks as strange runes and manages their stored memory: a tag plus an integer
 * memory state kept in persistent data. StrangeRuneSetMeta stamps a blank rune with memory 0.
 * StrangeRuneSetMemory writes the player's position into a new single rune split from the held
 * stack, or hands chest runes (memory 7) to ChestRune to store a container's contents.
 * RuneTeleport sends the holder to the stored location for memory 2 or 6, subject to permission
 * and stun checks.
 */
package main.java.fr.catilinam.Telecraft;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StrangeRune {

    /**
     * Shared plugin instance that gives access to config, metadata keys and rune utilities.
     */
    Telecraft plugin = null;

    public StrangeRune(Telecraft instance) {
        this.plugin = instance;
    }

    // Set Strange Rune Informations into Strange Rune ItemMeta
    public void StrangeRuneSetMeta(ItemStack rune, boolean newRune) {
        // The enchantment adds the item glint; its tooltip is hidden by the item flag set below.
        rune.addUnsafeEnchantment(Enchantment.DURABILITY, 1);

        ItemMeta meta = rune.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NAME_StrangeRune")));
        meta.getPersistentDataContainer().set(plugin.stMetas.isStrangeRune, PersistentDataType.INTEGER, 1);
        // Memory 0 marks a rune with nothing stored; ChestRuneSetMeta later overwrites this with
        // 7.
        meta.getPersistentDataContainer().set(plugin.stMetas.hasMemory, PersistentDataType.INTEGER, 0);

        if (!newRune) {
            meta.setLocalizedName("ForgetRune");
        }

        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.MAGIC + "looseeverything");
        meta.setLore(lore);

        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        rune.setItemMeta(meta);
    }


    // Set Strange Rune Memory to the player's current location
    //    it is possible to update the rune if update is allowed in config and the player has the permission
    public void StrangeRuneSetMemory(ItemStack itemstack, int slot, Player player, Block block) {
        int runeMemory = plugin.stU.RuneHaveMemory(itemstack);

        // Memory 0 and 1 can always be set; memory 2 can be overwritten only when coordinate
        // change is enabled in config and the player has the changecoord permission.
        if (runeMemory == 0 || runeMemory == 1 || (runeMemory == 2 && plugin.conf.ATR_AllowRuneCoordChange && player.hasPermission("telecraft.player.rune.changecoord"))) {

            // check if we are in protected zone
            if (!plugin.stU.isBreakable(block, player) && plugin.conf.ATR_Teleport_ProtectedArea) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.MSG_ProtectedArea));
                return;
            }

            if (player.hasPermission("telecraft.player.rune.use")) {

                // Store the player's location in the rune
                Location curLocation = player.getLocation();
                ItemMeta itemMeta = itemstack.getItemMeta();

                itemMeta.getPersistentDataContainer().set(plugin.stMetas.coordsX, PersistentDataType.DOUBLE, curLocation.getX());
                itemMeta.getPersistentDataContainer().set(plugin.stMetas.coordsY, PersistentDataType.DOUBLE, curLocation.getY());
                itemMeta.getPersistentDataContainer().set(plugin.stMetas.coordsZ, PersistentDataType.DOUBLE, curLocation.getZ());
                itemMeta.getPersistentDataContainer().set(plugin.stMetas.coordworld, PersistentDataType.STRING, curLocation.getWorld().getName());
                itemMeta.getPersistentDataContainer().set(plugin.stMetas.hasMemory, PersistentDataType.INTEGER, 2);
                // A fresh id is generated on every write, so an overwritten rune gets a new id.
                itemMeta.getPersistentDataContainer().set(plugin.stMetas.runeid, PersistentDataType.STRING, plugin.stU.genUUID());


                List<String> lore = new ArrayList<>();
                lore.add(ChatColor.translateAlternateColorCodes('&', plugin.conf.NAME_Runememorylord));
                lore.add(curLocation.getWorld().getName());
                lore.add("X: " + Math.round(curLocation.getX()) + " Y: " + Math.round(curLocation.getY()) + " Z: " + Math.round(curLocation.getZ()));
                itemMeta.setLore(lore);
                // The memory is written to a separate one-emerald stack, while the held stack
                // loses one.
                ItemStack newrunestack = new ItemStack(Material.EMERALD, 1);

                // remove one from StrangeRune stack and add new stack to slot
                itemstack.setAmount(itemstack.getAmount() - 1);
                newrunestack.setItemMeta(itemMeta);

                // The new rune takes the original slot if that slot is now empty, otherwise the
                // first empty slot, otherwise it is dropped glowing at the player's location.
                if (player.getInventory().getItem(slot) == null) {
                    player.getInventory().setItem(slot, newrunestack);
                } else {
                    if (player.getInventory().firstEmpty() >= 0) {
                        slot = player.getInventory().firstEmpty();
                        player.getInventory().setItem(slot, newrunestack);
                    } else {
                        Item dropitem = curLocation.getWorld().dropItem(curLocation, newrunestack);
                        dropitem.setGlowing(true);
                    }
                }

                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.MSG_RuneSetMemory));

                // elder guardian death sound and some portal particles
                Location pLoc = player.getLocation();
                pLoc.getWorld().playSound(pLoc, Sound.ENTITY_ELDER_GUARDIAN_DEATH, 3, 1.05F);
                pLoc.getWorld().spawnParticle(Particle.PORTAL, pLoc, 10);
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.MSG_NoPerms));
            }
        } else if (runeMemory == 2) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.MSG_RunehasMemory));
        } else if (runeMemory == 7) {
            // A chest rune used on a block stores that block's contents instead of a location.
            plugin.stChest.storeChestContent(block, itemstack, player);
        }
    }

    // Teleport player with rune to the rune location
    public void RuneTeleport(ItemStack itemStack, Player p, Boolean noPerm) {
        // Detect if it has memory
        int memoryRune = plugin.stU.RuneHaveMemory(itemStack);

        // Only memory 2 or 6 can teleport; memory 0 gets the empty-rune message, and any other
        // value does nothing.
        if (memoryRune == 2 || memoryRune == 6) {    // Rune is valid

            // A true noPerm skips the teleport permission check.
            if (!p.hasPermission("telecraft.player.rune.teleport") && !noPerm) { // check permission if teleport
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.MSG_NoPermsTPRune));

            } else if (!plugin.stU.isStun(p)) { // check if the player is stun
                    plugin.stU.EntityTeleport(p, p, itemStack.getItemMeta(), true, 0);

                    // The confusion effect lasts 80 ticks at amplifier 1, and the return cloud is
                    // placed at the player's location after the teleport call.
                    if (plugin.conf.ATR_EnablePotionReturnCloud_STRANGERUNE) {
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 80, 1));
                        plugin.stU.CloudPortalReturn(itemStack, p.getLocation(), p);
                    }
            }
        }else if(memoryRune == 0){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.MSG_EmptyRune));
        }
    }
}
