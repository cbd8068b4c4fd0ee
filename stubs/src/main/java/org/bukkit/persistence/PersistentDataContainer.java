// Stand-in for Bukkit's PersistentDataContainer: values kept in their primitive type.
package org.bukkit.persistence;

import java.util.HashMap;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer implements java.io.Serializable {
    private final HashMap<NamespacedKey, Object> values = new HashMap<>();
    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) { values.put(key, type.toPrimitive(value, null)); }
    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) { return type.getPrimitiveType().isInstance(values.get(key)); }
    /**
     * A wrong type throws ClassCastException here, but IllegalArgumentException in Bukkit.
     */
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) { return values.get(key) == null ? null : type.fromPrimitive(type.getPrimitiveType().cast(values.get(key)), null); }
}
