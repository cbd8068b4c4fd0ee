// Stand-in for Bukkit's Server: worlds, commands, recipes, plugin manager.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public class Server {
    /**
     * Public maps absent from Bukkit's Server; World registers itself here.
     */
    public final Map<String, World> worlds = new HashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    public ConsoleCommandSender getConsoleSender() { return console; }
    public PluginManager getPluginManager() { return pluginManager; }
    public World getWorld(String name) { return worlds.get(name); }
    public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }
    public Iterator<Recipe> recipeIterator() { return recipes.iterator(); }
}
