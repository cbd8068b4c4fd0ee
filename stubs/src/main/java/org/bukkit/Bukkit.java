// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.inventory.*;

public final class Bukkit {
    private static final Server server = new Server();
    public static Server getServer() { return server; }
    /**
     * Owner is ignored here, unlike Bukkit, which makes it the holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = server.commands.get(words[0]);
        return command != null && command.execute(sender, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
    }
}
