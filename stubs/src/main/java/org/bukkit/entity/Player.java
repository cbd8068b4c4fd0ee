// Stand-in for Bukkit's Player: prints and keeps what it is told.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.*;

public class Player extends HumanEntity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory enderChest = new Inventory(27, "Ender Chest");
    private final Set<String> denied = new HashSet<>();
    private final Map<PotionEffectType, Long> effectEnds = new HashMap<>();
    private InventoryView view;
    private boolean sneaking;
    public Player(Location location) { super(location); }
    public void sendMessage(String message) { System.out.println("[player] " + message); messages.add(message); }
    /**
     * Any permission not set false is granted here; Bukkit grants unset ones only to operators.
     */
    public boolean hasPermission(String name) { return !denied.contains(name); }
    public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value) { if (value) denied.remove(name); else denied.add(name); return new PermissionAttachment(); }
    public PlayerInventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneak) { sneaking = sneak; }
    public boolean addPotionEffect(PotionEffect effect) { effectEnds.put(effect.getType(), System.currentTimeMillis() + effect.getDuration() * 50L); return true; }
    /**
     * Effects end by wall clock here, with a tick taken as 50 ms, not by server ticks.
     */
    public boolean hasPotionEffect(PotionEffectType type) { return effectEnds.getOrDefault(type, 0L) > System.currentTimeMillis(); }
    public InventoryView getOpenInventory() { return view; }
    public InventoryView openInventory(Inventory inventory) { closeInventory(); return view = new InventoryView(inventory, this); }
    public void closeInventory() {
        if (view != null) Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(view));
        view = null;
    }
}
