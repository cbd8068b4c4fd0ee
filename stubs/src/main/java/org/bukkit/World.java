// Stand-in for Bukkit's World: blocks; sounds, particles and drops are printed.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    public World(String name) { this.name = name; Bukkit.getServer().worlds.put(name, this); }
    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(new Location(this, x, y, z))); }
    /**
     * Only prints; Bukkit plays sounds and shows particles.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("sound " + sound + " at " + location); }
    public void spawnParticle(Particle particle, Location location, int count) { System.out.println(count + " " + particle + " at " + location); }
    /**
     * Only prints; Bukkit spawns a real item entity.
     */
    public Item dropItem(Location location, ItemStack item) { System.out.println("dropped " + item + " at " + location); return new Item(location); }
}
