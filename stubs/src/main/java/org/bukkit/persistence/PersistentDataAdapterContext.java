// Stand-in for Bukkit's PersistentDataAdapterContext.
package org.bukkit.persistence;

public interface PersistentDataAdapterContext {}
