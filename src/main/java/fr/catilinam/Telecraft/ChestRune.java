/*
 * Moves item stacks between a block's inventory (or the player's ender chest) and a chest rune's
 * persistent data, and keeps the rune's lore and name showing what it holds. storeChestContent
 * pulls stacks out of a container into the rune. FillChestContent either opens the stored stacks
 * in a virtual inventory, when sneaking at a non-container, or pushes them into a container's
 * empty slots. RunChestInv writes a given array back as the stored inventory. All of them share
 * the storedInventory and runeid keys, the memory value 7 that marks a chest rune, and the
 * configured maximum size; getContent and setContent pick the block or ender-chest side.
 */
package main.java.fr.catilinam.Telecraft;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.EnderChest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ChestRune {

    /**
     * Shared plugin instance that gives access to config values (conf), metadata keys (stMetas),
     * rune utilities (stU) and the strange rune helper (stRune).
     */
    Telecraft plugin = null;

    public ChestRune(Telecraft instance) {
        plugin = instance;
    }


    // Set Chest Rune Informations: a Strange Rune with the chest rune name and memory 7
    public void ChestRuneSetMeta(ItemStack rune) {
        // The base strange rune meta is applied first because it writes memory 0; the name and
        // memory set below must come after it to override that.
        plugin.stRune.StrangeRuneSetMeta(rune, true);

        ItemMeta meta = rune.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.conf.NAME_ChestRune));
        // Memory 7 is the value every method in this class checks to recognise a chest rune.
        meta.getPersistentDataContainer().set(plugin.stMetas.hasMemory, PersistentDataType.INTEGER, 7);
        rune.setItemMeta(meta);
    }


    /**
     * Returns the live contents array of a container block, or of the player's personal ender
     * chest when the block is an ender chest, and null for any other block; callers test the block
     * state before calling.
     */
    public ItemStack[] getContent(Block inventoryBlock, Player p) {
        if (inventoryBlock.getState() instanceof InventoryHolder) {
            InventoryHolder chest = (InventoryHolder) inventoryBlock.getState();
            return chest.getInventory().getContents();
        } else if (inventoryBlock.getState() instanceof EnderChest) {
            // The ender chest block state holds no inventory of its own, so the player's ender
            // chest inventory stands in for it.
            return p.getEnderChest().getContents();
        }
        return null;
    }


    /**
     * Mirror of getContent: writes the array to the same target that getContent would read, and
     * does nothing for other block types.
     */
    public void setContent(Block inventoryBlock, ItemStack[] newContent, Player p) {
        if (inventoryBlock.getState() instanceof InventoryHolder) {
            InventoryHolder chest = (InventoryHolder) inventoryBlock.getState();
            chest.getInventory().setContents(newContent);
            return;
        } else if (inventoryBlock.getState() instanceof EnderChest) {
            p.getEnderChest().setContents(newContent);
        }
    }


    /**
     * Appends the container's stacks to those already stored on the rune, up to the configured
     * size, then empties the moved slots. It returns without any change if chest runes are
     * disabled, the player lacks permission, the item is not a chest rune, or nothing could be
     * moved.
     */
    public void storeChestContent(Block block, ItemStack rune, Player p) {
        if ((block.getState() instanceof InventoryHolder) || block.getState() instanceof EnderChest) {

            if (!plugin.conf.ATR_EnableChestRune) {  // is it enable ?
                return;
            }
            if (!p.hasPermission("telecraft.player.chestrune.use")) {  // is he allowed to use chest runes ?
                return;
            }
            if (plugin.stU.RuneHaveMemory(rune) != 7) {  // is it a chest rune ?
                return;
            }


            // Maximum number of stacks a rune may hold; it is also the length of the stored array
            // written below.
            int runeMaxSize = plugin.stU.chestMaxSize(); // get config size

            int itemCounter = 0;

            ItemStack[] invContent = getContent(block, p);

            // Previously stored stacks are copied to the front of this array, so new stacks are
            // appended after them.
            ItemStack[] putContent = new ItemStack[runeMaxSize];

            List<String> loreDetail = new ArrayList<>();
            int loreDetailLimit = 5; // increase for more list

            ItemMeta runeMeta = rune.getItemMeta();
            PersistentDataContainer runeContainer = runeMeta.getPersistentDataContainer();

            // check if there is a previous stored inventory on that rune
            if (runeContainer.has(plugin.stMetas.storedInventory, new PersistentChestContainer())) {
                ItemStack[] runeContent = runeContainer.get(plugin.stMetas.storedInventory, new PersistentChestContainer());

                // Null entries are skipped, so stored stacks end up compacted; stacks beyond
                // runeMaxSize are not carried into putContent.
                for (ItemStack runeItemStack : runeContent) {
                    if (runeItemStack == null || itemCounter >= runeMaxSize) {
                        continue;
                    }

                    putContent[itemCounter] = runeItemStack;

                    loreDetail.add("- " + runeItemStack.getAmount() + " " + runeItemStack.getType().name().replaceAll("_", " ").toLowerCase());
                    itemCounter++;
                }
            }

            // check if rune has an id
            if (!runeContainer.has(plugin.stMetas.runeid, new PersistentChestContainer())) {
                // The id goes into runeMeta, which only reaches the item when the meta is applied
                // near the end of this method.
                runeMeta.getPersistentDataContainer().set(plugin.stMetas.runeid, PersistentDataType.STRING, plugin.stU.genUUID());
            }

            int chestCounter = 0, newItemsCounter = 0;
            boolean memoryFull = false;
            // If the old contents already fill the rune, the player is warned before anything in
            // the container is touched.
            if (itemCounter >= runeMaxSize) {

                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.MSG_ChestRuneFull));
                return;
            }
            // chestCounter is the slot index of chestItemStack inside invContent, so every path
            // that continues must increment it for the slot clearing below to hit the right slot.
            for (ItemStack chestItemStack : invContent) {
                if (chestItemStack == null || itemCounter >= runeMaxSize) {
                    // The full flag is set on the first slot reached after the rune fills, even an
                    // empty one. Example: max 3, one stored, chest [A, B, null]: A and B are
                    // moved, itemCounter becomes 3, the null slot sets memoryFull and the loop
                    // stops.
                    if (itemCounter == runeMaxSize) {
                        memoryFull = true;
                        break;
                    }
                    chestCounter++;
                    continue;
                }

                // Other chest runes are left in the container rather than nested inside this one.
                if (chestItemStack.getType() == Material.EMERALD && plugin.stU.RuneHaveMemory(chestItemStack) == 7) {
                    // ignore chest rune
                    chestCounter++;
                    continue;
                }

                // Matching on the name excludes every shulker box colour, not only the plain one.
                if (chestItemStack.getType().toString().contains("SHULKER_BOX")) {
                    // ignore shulker box because it's too easy
                    chestCounter++;
                    continue;
                }

                putContent[itemCounter] = chestItemStack;
                // Only the local array is cleared here; the container itself changes at
                // setContent, after the rune has been updated.
                invContent[chestCounter] = null;

                itemCounter++;
                newItemsCounter++;

                loreDetail.add("- " + chestItemStack.getAmount() + " " + chestItemStack.getType().name().replaceAll("_", " ").toLowerCase());
                chestCounter++;
            }

            // When every slot was empty or skipped, neither the rune nor the container is changed
            // and no message is sent.
            if (newItemsCounter == 0) {
                return;
            }

            // The whole array is stored, trailing nulls included, so its length equals
            // runeMaxSize.
            runeContainer.set(plugin.stMetas.storedInventory, new PersistentChestContainer(), putContent);

            // set rune Lore
            List<String> lore = new ArrayList<>();
            // The first five entries are shown as is, the sixth gets "..." and later ones are
            // omitted. Example: seven entries give six lore lines.
            int countLore = 0;
            for (String details : loreDetail) {
                if (countLore < loreDetailLimit) {
                    lore.add(details);
                } else if (countLore == loreDetailLimit) {
                    lore.add(details + "...");
                }
                countLore++;
            }
            runeMeta.setLore(lore);

            p.sendMessage(ChatColor.translateAlternateColorCodes('&', newItemsCounter + " " + plugin.conf.MSG_ChestRuneAmountStored));
            if (memoryFull) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.MSG_ChestRuneFull));
            }

            String tempDisplayName = "";
            // A name like "Chest Rune : 2/9" splits into two parts; the last part is replaced by "
            // : " plus the new count and the parts are joined with no separator, giving "Chest
            // Rune : 5/9". A name without " : " gets the count appended.
            String[] newDisplayName = runeMeta.getDisplayName().split(" : ");
            if (newDisplayName.length > 1) {
                newDisplayName[newDisplayName.length - 1] = " : " + ChatColor.LIGHT_PURPLE + itemCounter + "/" + runeMaxSize;
                tempDisplayName = String.join("", newDisplayName);
            } else {
                tempDisplayName = runeMeta.getDisplayName() + " : " + ChatColor.LIGHT_PURPLE + itemCounter + "/" + runeMaxSize;
            }

            runeMeta.setDisplayName(tempDisplayName);

            // A single rune is updated in place. From a larger stack, the main-hand stack loses
            // one and a new one-emerald rune with the updated meta goes to the first empty slot,
            // or is dropped at the player's feet when the inventory is full.
            if (rune.getAmount() == 1) {
                rune.setItemMeta(runeMeta);

            } else {
                p.getInventory().getItemInMainHand().setAmount(rune.getAmount() - 1);

                ItemStack newRune = new ItemStack(Material.EMERALD);
                newRune.setItemMeta(runeMeta);

                if (p.getInventory().firstEmpty() >= 0) {
                    p.getInventory().setItem(p.getInventory().firstEmpty(), newRune);
                } else {
                    p.getLocation().getWorld().dropItem(p.getLocation(), newRune);
                }
            }

            // Container contents are written back only after the rune carries the moved stacks.
            setContent(block, invContent, p);

            block.getLocation().getWorld().playSound(block.getLocation(), Sound.BLOCK_ENCHANTMENT_TABLE_USE, 3, 0);
            block.getLocation().getWorld().spawnParticle(Particle.PORTAL, block.getLocation(), 10);
        }
    }


    /**
     * When sneaking at a block with no inventory, opens the stored stacks in a virtual inventory.
     * At a container, it moves stored stacks into the container's empty slots, saves the rest back
     * on the rune and refreshes its lore and count.
     */
    public void FillChestContent(Block block, ItemStack rune, Player p) {

        int runeMaxSize = plugin.stU.chestMaxSize();

        if (!(block.getState() instanceof InventoryHolder) && !(block.getState() instanceof EnderChest)) {
            // Outside a container nothing happens unless the player sneaks.
            if (p.isSneaking()) { // only while sneaking
                if (plugin.stU.RuneHaveMemory(rune) != 7) {
                    return;
                }
                if (!plugin.conf.ATR_EnableChestRune) {
                    return;
                }

                ItemMeta runeMeta = rune.getItemMeta();
                PersistentDataContainer runeContainer = runeMeta.getPersistentDataContainer();

                // check if there is an id in the rune
                if (!runeContainer.has(plugin.stMetas.runeid, new PersistentChestContainer())) {
                    runeMeta.getPersistentDataContainer().set(plugin.stMetas.runeid, PersistentDataType.STRING, plugin.stU.genUUID());
                }

                // check if there is a previous stored inventory on that rune
                if (!runeContainer.has(plugin.stMetas.storedInventory, new PersistentChestContainer())) {
                    // A rune that has never stored anything has nothing to show, so no inventory
                    // is opened.
                    return;
                }

                ItemStack[] runeChestContent = runeContainer.get(plugin.stMetas.storedInventory, new PersistentChestContainer());
                // total slot of that rune, created inventory with the same size
                Inventory inv = Bukkit.createInventory(p, runeChestContent.length, ChatColor.translateAlternateColorCodes('&', plugin.conf.NAME_ChestRune));

                // add it to the inventory
                inv.setContents(runeChestContent);
                // open the inventory
                p.openInventory(inv);

                p.getLocation().getWorld().playSound(p.getLocation(), Sound.BLOCK_ENDER_CHEST_OPEN, 3, 1.05F);
                p.getLocation().getWorld().spawnParticle(Particle.PORTAL, p.getLocation(), 10);
            }
        } else {     // trigger while left-click a block

            if (!plugin.conf.ATR_EnableChestRune) { // is it enable ?
                return;
            }
            if (!p.hasPermission("telecraft.player.chestrune.use")) { // is he allowed to use chest runes ?
                return;
            }
            if (plugin.stU.RuneHaveMemory(rune) != 7) { // is it a chest rune ?
                return;
            }


            // These block types return without a transfer even though they have inventories.
            switch (block.getType()) {
                case FURNACE:
                case BLAST_FURNACE:
                case SMOKER:
                case BREWING_STAND:
                case BEACON:
                case ANVIL:
                case CARTOGRAPHY_TABLE:
                case LOOM:
                case SMITHING_TABLE:
                case GRINDSTONE:
                    return;
                default:

                    ItemMeta runeMeta = rune.getItemMeta();
                    PersistentDataContainer runeContainer = runeMeta.getPersistentDataContainer();

                    // check if there is an id in the rune
                    if (!runeContainer.has(plugin.stMetas.runeid, new PersistentChestContainer())) {
                        runeMeta.getPersistentDataContainer().set(plugin.stMetas.runeid, PersistentDataType.STRING, plugin.stU.genUUID());
                    }

                    // check if there is a previous stored inventory on that rune
                    if (runeContainer.has(plugin.stMetas.storedInventory, new PersistentChestContainer())) {
                        ItemStack[] runeChestContent = runeContainer.get(plugin.stMetas.storedInventory, new PersistentChestContainer());
                        ArrayList<ItemStack> TempRuneContentArray = new ArrayList<>();

                        // set array that has no null value
                        for (ItemStack runeItemStack : runeChestContent) {
                            if (runeItemStack != null) {
                                TempRuneContentArray.add(runeItemStack);
                            }
                        }

                        // set Inventory
                        ItemStack[] ChestContent = getContent(block, p);

                        // size of the target inventory
                        int maxSize = ChestContent.length;

                        ArrayList<ItemStack> removeItem = new ArrayList<>();

                        // put stored items into the empty slots of the chest
                        int putCounter = 0;
                        int slotCounter = 0;
                        // Each empty slot takes the next stored stack in order. Example: chest [X,
                        // null, Y, null] and stored [a, b, c] become [X, a, Y, b], with c left on
                        // the rune.
                        for (ItemStack chestItemStack : ChestContent) {
                            if (chestItemStack == null && (putCounter < TempRuneContentArray.size())) {
                                ChestContent[slotCounter] = TempRuneContentArray.get(putCounter);
                                removeItem.add(TempRuneContentArray.get(putCounter));
                                putCounter++;
                            }
                            slotCounter++;
                        }

                        setContent(block, ChestContent, p);

                        int rmCount = 0;
                        for (ItemStack index : removeItem) {
                            // remove(Object) drops the first equal stack, so for identical stacks
                            // any one of them can go; the count left over is still correct.
                            TempRuneContentArray.remove(index);
                            rmCount++;
                        }
                        // With no empty slot in the container, the rune is left unchanged and no
                        // message is sent.
                        if (rmCount == 0) {
                            return;
                        }
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', rmCount + " " + plugin.conf.MSG_ChestRuneAmountFilled));

                        // The stacks still stored are compacted into a fresh array of the
                        // configured size.
                        ItemStack[] newRuneContent = new ItemStack[runeMaxSize];

                        // set stored inventory on the rune
                        putCounter = 0;

                        // set rune Lore
                        List<String> loreDetail = new ArrayList<>();
                        int loreDetailLimit = 5; // increase for more list

                        for (ItemStack runeItemStack : TempRuneContentArray) {
                            if (runeItemStack == null || putCounter >= runeMaxSize) {
                                continue;
                            }

                            newRuneContent[putCounter] = runeItemStack;

                            loreDetail.add("- " + runeItemStack.getAmount() + " " + runeItemStack.getType().name().replaceAll("_", " ").toLowerCase());

                            putCounter++;
                        }

                        runeContainer.set(plugin.stMetas.storedInventory, new PersistentChestContainer(), newRuneContent);

                        // set rune Lore
                        List<String> lore = new ArrayList<>();
                        int countLore = 0;
                        for (String details : loreDetail) {
                            if (countLore < loreDetailLimit) {
                                lore.add(details);
                            } else if (countLore == loreDetailLimit) {
                                lore.add(details + "...");
                            }
                            countLore++;
                        }


                        runeMeta.setLore(lore);

                        String tempDisplayName = "";
                        String[] newDisplayName = runeMeta.getDisplayName().split(" : ");
                        if (newDisplayName.length > 1) {
                            // Same name rewrite as in storeChestContent, with putCounter now
                            // holding the number of stacks left on the rune.
                            newDisplayName[newDisplayName.length - 1] = " : " + ChatColor.LIGHT_PURPLE + putCounter + "/" + runeMaxSize;
                            tempDisplayName = String.join("", newDisplayName);
                        } else {
                            tempDisplayName = runeMeta.getDisplayName() + " : " + ChatColor.LIGHT_PURPLE + putCounter + "/" + runeMaxSize;
                        }


                        runeMeta.setDisplayName(tempDisplayName);

                        // The meta goes onto the held stack as a whole; unlike storeChestContent,
                        // a stack of several runes is not split here.
                        rune.setItemMeta(runeMeta);

                        block.getLocation().getWorld().playSound(block.getLocation(), Sound.BLOCK_CONDUIT_DEACTIVATE, 3, 0);
                        block.getLocation().getWorld().spawnParticle(Particle.PORTAL, block.getLocation(), 10);
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the rune's stored inventory with the given array and refreshes its lore and n/max
     * count. It only acts when the main-hand item is a chest rune and the rune already has stored
     * contents.
     */
    public void RunChestInv(ItemStack rune, ItemStack[] chestRuneContent, Player p) {

        // The memory check reads the main-hand item, not the rune argument.
        if (plugin.stU.RuneHaveMemory(p.getInventory().getItemInMainHand()) == 7) {
            int runeMaxSize = plugin.stU.chestMaxSize();

            int countStacks = 0;

            // set rune Lore
            List<String> loreDetail = new ArrayList<>();
            int loreDetailLimit = 5; // increase for more list

            for (ItemStack stack : chestRuneContent) {
                if (stack != null) {
                    loreDetail.add("- " + stack.getAmount() + " " + stack.getType().name().replaceAll("_", " ").toLowerCase());
                    // Only non-null stacks are counted; this count becomes n in the n/max shown in
                    // the name.
                    countStacks++;
                }
            }

            ItemMeta runeMeta = rune.getItemMeta();
            PersistentDataContainer runeContainer = runeMeta.getPersistentDataContainer();

            // check if there is an id in the rune
            if (!runeContainer.has(plugin.stMetas.runeid, new PersistentChestContainer())) {
                runeMeta.getPersistentDataContainer().set(plugin.stMetas.runeid, PersistentDataType.STRING, plugin.stU.genUUID());
            }

            // check in rune if has a previous storedInventory
            if (runeContainer.has(plugin.stMetas.storedInventory, new PersistentChestContainer())) {
                // save data in rune
                runeContainer.set(plugin.stMetas.storedInventory, new PersistentChestContainer(), chestRuneContent);

                // set rune Lore
                List<String> lore = new ArrayList<>();
                int countLore = 0;
                for (String details : loreDetail) {
                    if (countLore < loreDetailLimit) {
                        lore.add(details);
                    } else if (countLore == loreDetailLimit) {
                        lore.add(details + "...");
                    }
                    countLore++;
                }
                runeMeta.setLore(lore);

                String tempDisplayName = "";
                String[] newDisplayName = runeMeta.getDisplayName().split(" : ");
                if (newDisplayName.length > 1) {
                    newDisplayName[newDisplayName.length - 1] = " : " + ChatColor.LIGHT_PURPLE + countStacks + "/" + runeMaxSize;
                    tempDisplayName = String.join("", newDisplayName);
                } else {
                    tempDisplayName = runeMeta.getDisplayName() + " : " + ChatColor.LIGHT_PURPLE + countStacks + "/" + runeMaxSize;
                }

                runeMeta.setDisplayName(tempDisplayName);

                if (rune.getAmount() == 1) {
                    rune.setItemMeta(runeMeta);
                } else {
                    // A stack of runes is split the same way as in storeChestContent: the main
                    // hand loses one and a new single rune carries the updated meta.
                    p.getInventory().getItemInMainHand().setAmount(rune.getAmount() - 1);

                    ItemStack newRune = new ItemStack(Material.EMERALD);
                    newRune.setItemMeta(runeMeta);

                    if (p.getInventory().firstEmpty() >= 0) {
                        p.getInventory().setItem(p.getInventory().firstEmpty(), newRune);
                    } else {
                        p.getLocation().getWorld().dropItem(p.getLocation(), newRune);
                    }
                }

                p.getLocation().getWorld().spawnParticle(Particle.PORTAL, p.getLocation(), 10);

            }
        }
    }

                
}
