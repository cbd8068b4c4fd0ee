// Stand-in for Bukkit's BukkitObjectOutputStream.
package org.bukkit.util.io;

import java.io.*;

/**
 * Unlike Bukkit's, wraps no ConfigurationSerializable objects.
 */
public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream out) throws IOException { super(out); }
}
