// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.io.*;
import java.util.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Serializable {
    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new HashMap<>();
    private final Set<ItemFlag> flags = new HashSet<>();
    private final PersistentDataContainer container = new PersistentDataContainer();
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    /**
     * Empty here; Bukkit stores the localized name.
     */
    public void setLocalizedName(String name) { }
    public List<String> getLore() { return lore; }
    /**
     * Null throws here; Bukkit clears the lore.
     */
    public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }
    /**
     * The level restriction flag is ignored here; Bukkit rejects over-max levels when it is false.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) { return enchants.put(ench, level) == null; }
    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }
    public PersistentDataContainer getPersistentDataContainer() { return container; }
    public String toString() { return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore); }
    public ItemMeta clone() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.flush();
            return (ItemMeta) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
