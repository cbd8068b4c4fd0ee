package main.java.fr.catilinam.Telecraft;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// Command that gives the player a copy of the item held in main hand.
public class CommandsCopy implements CommandExecutor {

    Telecraft plugin = null;

    public CommandsCopy(Telecraft instance) {
        this.plugin = instance;
    }

    public final boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        String cmdName = cmd.getName().toLowerCase();

        if (sender instanceof Player) {

            if (cmdName.equals("runescopy")) {
                Player p = (Player) sender;

                ItemStack baseItem = p.getInventory().getItemInMainHand();

                // init itemcopy with main hand
                ItemStack itemCopy = new ItemStack(p.getInventory().getItemInMainHand().getType());

                itemCopy.setItemMeta(baseItem.getItemMeta());

                int nbItems = 0;
                if (args.length == 0) {     // if no parameter the item recovered is like the normal stack regarding the number
                    nbItems = baseItem.getAmount();
                } else if (args[0].matches("\\d{1,9}")) {                           // else we give the number which is wished (args[0] must be a number)
                    nbItems = Integer.parseInt(args[0]);
                }

                if (nbItems < 1 || nbItems > itemCopy.getType().getMaxStackSize()) {
                    return false;
                }

                int freeSlot = p.getInventory().firstEmpty();

                itemCopy.setAmount(nbItems);

                if (freeSlot >= 0) {
                    p.getInventory().setItem(freeSlot, itemCopy);
                } else {
                    p.getLocation().getWorld().dropItem(p.getLocation(), itemCopy);
                }
            }
        } else {
            plugin.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[TeleCraft] " + ChatColor.YELLOW + "only from ingame, thanks");
        }
        return true;
    }
}
