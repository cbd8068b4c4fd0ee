// Stand-in for Bukkit's NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String name) implements java.io.Serializable {
    /**
     * Lacks Bukkit's character validation.
     */
    public NamespacedKey(Plugin plugin, String key) { this((plugin.getName() + ":" + key).toLowerCase()); }
}
