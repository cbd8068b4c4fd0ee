// Stand-in for the Minecraft server: loads and enables a plug-in jar, then plays one player's actions from standard input.
package server;

import java.io.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;

public class Runner {
    static String[] w;

    static int n(int index) {
        return Integer.parseInt(w[index]);
    }

    public static void main(String[] args) throws Exception {
        PluginManager manager = Bukkit.getServer().getPluginManager();
        Plugin plugin = manager.loadPlugin(new File(args[0]));
        manager.enablePlugin(plugin);
        World world = new World("world");
        Player player = new Player(new Location(world, 0, 64, 0));
        PlayerInventory inventory = player.getInventory();
        for (String line : new BufferedReader(new InputStreamReader(System.in)).lines().toList()) {
            System.out.println("> " + line);
            w = line.trim().split(" +");
            try {
                Inventory open = player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory();
                Block block = w.length > 4 ? world.getBlockAt(n(w.length - 3), n(w.length - 2), n(w.length - 1)) : null;
                switch (w[0]) {
                    case "give" -> inventory.setItem(inventory.firstEmpty(), new ItemStack(Material.valueOf(w[1]), w.length > 2 ? n(2) : 1));
                    case "hold" -> inventory.setHeldItemSlot(n(1));
                    case "sneak" -> player.setSneaking(!player.isSneaking());
                    case "deny" -> player.addAttachment(plugin, w[1], false);
                    case "goto" -> player.teleport(new Location(world, n(1), n(2), n(3)));
                    case "craft" -> craft(inventory);
                    case "right", "left" -> {
                        // The block is simply set to the named type; no placement event fires as
                        // it would on a real server.
                        if (block != null && block.getType() != Material.valueOf(w[1])) block.setType(Material.valueOf(w[1]));
                        Action action = Action.valueOf(w[0].toUpperCase() + (block == null ? "_CLICK_AIR" : "_CLICK_BLOCK"));
                        // Always reports the UP face and the main hand; a real server reports the
                        // face clicked and either hand.
                        manager.callEvent(new PlayerInteractEvent(player, action, inventory.getItemInMainHand(), block, BlockFace.UP, EquipmentSlot.HAND));
                    }
                    case "put" -> {
                        Inventory target = block == null ? open : block.getState() instanceof EnderChest ? player.getEnderChest() : ((InventoryHolder) block.getState()).getInventory();
                        target.setItem(target.firstEmpty(), new ItemStack(Material.valueOf(w[1]), n(2)));
                    }
                    case "take" -> {
                        // Moves the stack without firing InventoryClickEvent, which a real server
                        // would fire.
                        inventory.setItem(inventory.firstEmpty(), open.getItem(n(1)));
                        open.setItem(n(1), null);
                    }
                    case "close" -> player.closeInventory();
                    case "show" -> {
                        System.out.println("at " + player.getLocation() + ", holding slot " + inventory.getHeldItemSlot());
                        show("inventory", inventory);
                        if (open != null) show("open: " + player.getOpenInventory().getTitle(), open);
                    }
                    default -> {
                        if (!line.startsWith("/") || !Bukkit.dispatchCommand(player, line.substring(1))) System.out.println("unknown or refused");
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("failed: " + e);
            }
        }
    }

    static void craft(Inventory inventory) {
        List<String> wanted = Arrays.stream(w).skip(1).sorted().toList();
        Bukkit.getServer().recipeIterator().forEachRemaining(recipe -> {
            // Only shapeless recipes are handled, by material names alone, and no crafting events
            // fire as on a real server.
            if (!((ShapelessRecipe) recipe).getIngredientList().stream().map(i -> i.getType().name()).sorted().toList().equals(wanted)) return;
            wanted.stream().map(m -> Arrays.stream(inventory.getContents()).filter(i -> i != null && i.getType().name().equals(m)).findFirst().orElseThrow())
                    .toList().forEach(item -> item.setAmount(item.getAmount() - 1));
            inventory.setItem(inventory.firstEmpty(), recipe.getResult());
            System.out.println("crafted " + recipe.getResult());
        });
    }

    static void show(String title, Inventory inventory) {
        System.out.println(title);
        for (int i = 0; i < inventory.getSize(); i++) if (inventory.getItem(i) != null) System.out.println("  " + i + ": " + inventory.getItem(i));
    }
}
