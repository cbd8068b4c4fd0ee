/*
 * Builds the plugin-namespaced keys under which rune data is stored in an item's persistent data
 * container. One instance is shared through plugin.stMetas, and stored runes are read back by
 * these key strings, so renaming one leaves the data of existing runes unreachable.
 */
package main.java.fr.catilinam.Telecraft;

import org.bukkit.NamespacedKey;

// Keys of the data that a rune carries
public class Metas {

    NamespacedKey isStrangeRune, hasMemory, coordsX, coordsY, coordsZ, coordworld, runeid, storedInventory;

    public Metas(Telecraft instance) {
        isStrangeRune = new NamespacedKey(instance, "isstrangerune");
        hasMemory = new NamespacedKey(instance, "hasmemory");
        coordsX = new NamespacedKey(instance, "coordsx");
        coordsY = new NamespacedKey(instance, "coordsy");
        coordsZ = new NamespacedKey(instance, "coordsz");
        coordworld = new NamespacedKey(instance, "coordworld");
        runeid = new NamespacedKey(instance, "runeid");
        storedInventory = new NamespacedKey(instance, "storedinventory");
    }
}
