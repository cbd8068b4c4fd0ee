/*
 * Routes main-hand clicks to the rune helpers held by the plugin: right-clicking air goes to
 * stRune.RuneTeleport, right-clicking a block goes to stRune.StrangeRuneSetMemory, and
 * left-clicking a block goes to stChest.FillChestContent. Closing an inventory titled with the
 * chest rune name passes its contents and the held item to stChest.RunChestInv. The plugin
 * registers this listener only after building those helpers, so their fields are set when a
 * handler runs.
 */
package main.java.fr.catilinam.Telecraft;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

// Joins the player's clicks and closed chest rune inventories to the runes
public class EventsRunes implements Listener {

    Telecraft plugin = null;

    public EventsRunes(Telecraft instance) {
        this.plugin = instance;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Bukkit fires this event once per hand, so dropping the off-hand call keeps one click
        // from being handled twice.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }
        Player p = event.getPlayer();
        ItemStack item = p.getInventory().getItemInMainHand();

        switch (event.getAction()) {
            case RIGHT_CLICK_AIR:
                plugin.stRune.RuneTeleport(item, p, false);
                break;
            case RIGHT_CLICK_BLOCK:
                plugin.stRune.StrangeRuneSetMemory(item, p.getInventory().getHeldItemSlot(), p, event.getClickedBlock());
                break;
            case LEFT_CLICK_BLOCK:
                plugin.stChest.FillChestContent(event.getClickedBlock(), item, p);
                break;
            default:
                break;
        }
    }

    // save the chest rune inventory when it is closed
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (event.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.conf.NAME_ChestRune))) {
            Player p = (Player) event.getPlayer();
            plugin.stChest.RunChestInv(p.getInventory().getItemInMainHand(), event.getInventory().getContents(), p);
        }
    }
}
