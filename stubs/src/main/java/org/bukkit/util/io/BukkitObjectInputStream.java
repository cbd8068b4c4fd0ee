// Stand-in for Bukkit's BukkitObjectInputStream.
package org.bukkit.util.io;

import java.io.*;

/**
 * Unlike Bukkit's, resolves no serialized object wrappers.
 */
public class BukkitObjectInputStream extends ObjectInputStream {
    public BukkitObjectInputStream(InputStream in) throws IOException { super(in); }
}
