/*
 * Exercises the Telecraft plug-in end to end by firing interaction events and commands at one
 * loaded instance, then checking slots, item names, lore, locations and the player's last chat
 * message. Loading, enabling and an extra bedrock-protecting listener happen once for the class.
 * JUnit 5 creates a new test instance for each method by default, so each test gets its own World
 * object, its own player at 0, 64, 0 and a freshly built Config. The helpers hold, block and click
 * set up the runes, chests and clicks that each scenario needs.
 */
package main.java.fr.catilinam.Telecraft;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.*;

// The plug-in as the stand-in server loads it from target/classes; the player's actions come as events.
class TelecraftTest {

    /**
     * Static and taken from the shared server, so the plug-in and listener registered in load stay
     * in place for every test.
     */
    static PluginManager manager = Bukkit.getServer().getPluginManager();
    /**
     * Set once in load; tests read its fields conf, stU and stMetas directly.
     */
    static Telecraft plugin;
    World world = new World("world");
    Player player = new Player(new Location(world, 0, 64, 0));

    @BeforeAll
    static void load() throws Exception {
        // The relative path resolves against the working directory, and the cast throws
        // ClassCastException if the loaded main class is not Telecraft.
        plugin = (Telecraft) manager.loadPlugin(new File("classes"));
        manager.enablePlugin(plugin);
        manager.registerEvents(new Listener() { // a protection plug-in: bedrock may not be broken
            @EventHandler
            public void onBreak(BlockBreakEvent event) {
                // Passing the comparison result also un-cancels the event for any non-bedrock
                // block that an earlier handler had cancelled.
                event.setCancelled(event.getBlock().getType() == BEDROCK);
            }
        }, plugin);
    }

    @BeforeEach
    void resetSettings() {
        // Rebuilding conf keeps a setting flipped by one test, such as ATR_AllowRuneCoordChange,
        // from leaking into the next.
        plugin.conf = new Config(plugin);
    }

    void assertSaid(String configured) {
        // Only the newest message is compared, after & codes are turned into section-sign codes,
        // so "&aHi" must arrive as "§aHi".
        assertEquals(ChatColor.translateAlternateColorCodes('&', configured), player.messages.get(player.messages.size() - 1));
    }

    // holds in slot 0 what the recipe of these ingredients makes
    ItemStack hold(int amount, Material... ingredients) {
        // Every recipe is cast to ShapelessRecipe, so a shaped one would throw. Ingredient types
        // are matched in list order, so hold(1, ENDER_PEARL, EMERALD) would miss a recipe listed
        // as EMERALD, ENDER_PEARL.
        for (Iterator<Recipe> recipes = Bukkit.getServer().recipeIterator(); recipes.hasNext(); ) {
            ShapelessRecipe recipe = (ShapelessRecipe) recipes.next();
            if (recipe.getIngredientList().stream().map(ItemStack::getType).toList().equals(List.of(ingredients))) {
                player.getInventory().setItem(0, recipe.getResult());
                player.getInventory().getItem(0).setAmount(amount);
                // Tests keep this stack and read its name and lore after later clicks to see what
                // the plug-in changed.
                return player.getInventory().getItem(0);
            }
        }
        throw new AssertionError("no recipe");
    }

    void click(Action action, Block block) {
        // Always fires a main-hand event carrying whatever is held at call time; the off-hand case
        // builds its event by hand.
        manager.callEvent(new PlayerInteractEvent(player, action, player.getInventory().getItemInMainHand(), block, BlockFace.UP, EquipmentSlot.HAND));
    }

    Block block(Material type, int x, ItemStack... items) {
        // Test blocks differ only by x on row y 64, z 0, so the x values 5, 20, 21, 22 and 30 keep
        // the blocks of one test apart.
        Block block = world.getBlockAt(x, 64, 0);
        block.setType(type);
        // A plain block such as STONE has no container state, so calling inventory() on it would
        // throw ClassCastException.
        if (items.length > 0) {
            // setContents fills from slot 0, so the given items land in slots 0, 1, 2 in order.
            inventory(block).setContents(items);
        }
        return block;
    }

    static Inventory inventory(Block chest) {
        return ((Container) chest.getState()).getInventory();
    }

    static String name(ItemStack item) {
        return item.getItemMeta().getDisplayName();
    }

    // a chest rune that stored the 5 diamonds and 7 dirt of the chest at x 20
    ItemStack filledChestRune() {
        // The ingredients EMERALD, ENDER_PEARL, CHEST pick the chest-rune recipe; the shulker box
        // in slot 1 is there to be left behind.
        ItemStack rune = hold(1, EMERALD, ENDER_PEARL, CHEST);
        click(RIGHT_CLICK_BLOCK, block(CHEST, 20, new ItemStack(DIAMOND, 5), new ItemStack(SHULKER_BOX), new ItemStack(DIRT, 7)));
        return rune;
    }

    @Test
    void runescopyCopiesTheHeldItemForPlayersOnly() {
        hold(3, EMERALD, ENDER_PEARL);
        // The copy is expected in slot 1, beside the original in slot 0, with the requested 5
        // rather than the held 3.
        Bukkit.dispatchCommand(player, "runescopy 5");
        ItemStack copy = player.getInventory().getItem(1);
        assertEquals(5, copy.getAmount());
        assertEquals(name(player.getInventory().getItem(0)), name(copy));
        assertEquals(0, plugin.stU.RuneHaveMemory(copy));
        // 65 is above the stack limit of 64 and 99999999999 does not fit in an int; both must make
        // the command report false.
        assertFalse(Bukkit.dispatchCommand(player, "runescopy 65"));
        assertFalse(Bukkit.dispatchCommand(player, "runescopy 99999999999"));

        Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), "runescopy");
        assertTrue(Bukkit.getServer().getConsoleSender().messages.get(0).endsWith("only from ingame, thanks"));
    }

    @Test
    void craftedRuneRemembersWhereThePlayerStands() {
        hold(2, EMERALD, ENDER_PEARL);
        player.teleport(new Location(world, 5.4, 70, -3));
        click(RIGHT_CLICK_BLOCK, block(STONE, 5));
        assertEquals(1, player.getInventory().getItem(0).getAmount());
        assertEquals(0, plugin.stU.RuneHaveMemory(player.getInventory().getItem(0)));
        ItemStack remembering = player.getInventory().getItem(1);
        assertEquals(2, plugin.stU.RuneHaveMemory(remembering));
        assertEquals(List.of("world", "X: 5 Y: 70 Z: -3"), remembering.getItemMeta().getLore().subList(1, 3));
        assertSaid(plugin.conf.MSG_RuneSetMemory);
    }

    @Test
    void runeTakesThePlayerBackThenStunsHim() {
        player.getInventory().setItem(0, new ItemStack(EMERALD));
        // A plain emerald is not a rune, so the click must produce no message at all.
        click(RIGHT_CLICK_AIR, null);
        assertTrue(player.messages.isEmpty());
        hold(1, EMERALD, ENDER_PEARL);
        click(RIGHT_CLICK_AIR, null);
        assertSaid(plugin.conf.MSG_EmptyRune);

        Location away = new Location(world, 100, 64, 100);
        click(RIGHT_CLICK_BLOCK, block(STONE, 5));
        player.teleport(away);
        // An off-hand interaction must be ignored, so the player stays away.
        manager.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_AIR, null, null, BlockFace.UP, EquipmentSlot.OFF_HAND));
        assertEquals(away, player.getLocation());
        click(RIGHT_CLICK_AIR, null);
        assertEquals(new Location(world, 0, 64, 0), player.getLocation());
        assertTrue(player.hasPotionEffect(PotionEffectType.CONFUSION));
        player.teleport(away);
        // A second use right after the first is expected to leave the player where he is.
        click(RIGHT_CLICK_AIR, null);
        assertEquals(away, player.getLocation());
    }

    @Test
    void craftedChestRuneStoresAChestButItsShulkerBoxes() {
        ItemStack rune = filledChestRune();
        // "2/27" counts stored stacks (diamond and dirt) out of 27 slots, not the 12 items, and
        // follows the configured name in light purple.
        assertEquals(ChatColor.translateAlternateColorCodes('&', plugin.conf.NAME_ChestRune) + " : " + ChatColor.LIGHT_PURPLE + "2/27", name(rune));
        assertEquals(List.of("- 5 diamond", "- 7 dirt"), rune.getItemMeta().getLore());
        // The count of stored stacks is prefixed to the configured message.
        assertSaid("2 " + plugin.conf.MSG_ChestRuneAmountStored);
        Inventory chest = inventory(world.getBlockAt(20, 64, 0));
        // Slots 0 and 2 are emptied, while the shulker box stays in slot 1.
        assertNull(chest.getItem(0));
        assertEquals(SHULKER_BOX, chest.getItem(1).getType());
    }

    @Test
    void chestRunePutsItsItemsIntoTheEmptySlotsOfAChest() {
        ItemStack rune = filledChestRune();
        // This chest's slot 0 holds stone, so the left-click must fill only the empty slots 1 and
        // 2, in stored order, emptying the rune to 0/27.
        Block chest = block(CHEST, 21, new ItemStack(STONE));
        click(LEFT_CLICK_BLOCK, chest);
        assertEquals(DIAMOND, inventory(chest).getItem(1).getType());
        assertEquals(DIRT, inventory(chest).getItem(2).getType());
        assertSaid("2 " + plugin.conf.MSG_ChestRuneAmountFilled);
        assertTrue(name(rune).endsWith("0/27"));
    }

    @Test
    void chestRuneInventoryIsSeenAndSavedOnClose() {
        ItemStack rune = filledChestRune();
        // Sneaking and left-clicking a non-container block opens the rune's stored items as an
        // inventory view.
        player.setSneaking(true);
        click(LEFT_CLICK_BLOCK, block(STONE, 22));
        Inventory seen = player.getOpenInventory().getTopInventory();
        assertEquals(DIAMOND, seen.getItem(0).getType());
        seen.setItem(0, null);
        player.closeInventory();
        // Dirt is still at index 1 after the diamond at index 0 is removed, so the saved array
        // keeps positions rather than compacting, and the count falls to 1/27.
        assertEquals(DIRT, rune.getItemMeta().getPersistentDataContainer().get(plugin.stMetas.storedInventory, new PersistentChestContainer())[1].getType());
        assertTrue(name(rune).endsWith("1/27"));
    }

    @Test
    void withoutPermissionRunesDoNothing() {
        ItemStack rune = hold(1, EMERALD, ENDER_PEARL);
        // With use denied, the click must give MSG_NoPerms and leave the rune without memory.
        player.addAttachment(plugin, "telecraft.player.rune.use", false);
        click(RIGHT_CLICK_BLOCK, block(STONE, 5));
        assertSaid(plugin.conf.MSG_NoPerms);
        assertEquals(0, plugin.stU.RuneHaveMemory(rune));

        player.addAttachment(plugin, "telecraft.player.rune.use", true);
        // Use is granted again but teleport is denied, so storing works while the later air click
        // must neither move the player nor do more than say MSG_NoPermsTPRune.
        player.addAttachment(plugin, "telecraft.player.rune.teleport", false);
        click(RIGHT_CLICK_BLOCK, block(STONE, 5));
        player.teleport(new Location(world, 100, 64, 100));
        click(RIGHT_CLICK_AIR, null);
        assertSaid(plugin.conf.MSG_NoPermsTPRune);
        assertEquals(100, player.getLocation().getX());
    }

    @Test
    void runeRemembersOnlyWhereAndWhenItMay() {
        hold(1, EMERALD, ENDER_PEARL);
        // Bedrock is refused through the protection listener registered in load.
        click(RIGHT_CLICK_BLOCK, block(BEDROCK, 5));
        assertSaid(plugin.conf.MSG_ProtectedArea);

        click(RIGHT_CLICK_BLOCK, block(STONE, 5));
        player.teleport(new Location(world, 30, 64, 0));
        // The rune already holds 0, 64, 0, so storing at x 30 is refused and the lore stays
        // unchanged until ATR_AllowRuneCoordChange is set.
        click(RIGHT_CLICK_BLOCK, block(STONE, 30));
        assertSaid(plugin.conf.MSG_RunehasMemory);
        assertEquals("X: 0 Y: 64 Z: 0", player.getInventory().getItem(0).getItemMeta().getLore().get(2));

        plugin.conf.ATR_AllowRuneCoordChange = true;
        click(RIGHT_CLICK_BLOCK, block(STONE, 30));
        assertEquals("X: 30 Y: 64 Z: 0", player.getInventory().getItem(0).getItemMeta().getLore().get(2));
    }

    @Test
    void fullChestRuneTakesNoMore() {
        ItemStack rune = hold(1, EMERALD, ENDER_PEARL, CHEST);
        ItemStack[] full = new ItemStack[27];
        // Stacks of 1 to 27 diamonds fill every slot of the chest.
        Arrays.setAll(full, i -> new ItemStack(DIAMOND, i + 1));
        click(RIGHT_CLICK_BLOCK, block(CHEST, 20, full));
        assertTrue(name(rune).endsWith("27/27"));
        Block other = block(CHEST, 21, new ItemStack(DIRT));
        click(RIGHT_CLICK_BLOCK, other);
        assertSaid(plugin.conf.MSG_ChestRuneFull);
        // The full rune takes nothing, so the dirt stays in slot 0 of the other chest.
        assertEquals(DIRT, inventory(other).getItem(0).getType());
    }
}
