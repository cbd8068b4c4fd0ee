// Stand-in for Bukkit's PluginManager: loads a plug-in by its plugin.yml, calls event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * The plugin is ignored here; Bukkit rejects a disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public void enablePlugin(Plugin plugin) { plugin.onEnable(); }
    public Plugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Map<String, ?>> description = new org.yaml.snakeyaml.Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass("" + description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init("" + description.get("name"));
        for (String name : description.getOrDefault("commands", Map.of()).keySet()) Bukkit.getServer().commands.put(name, new PluginCommand(name));
        return plugin;
    }
    public void callEvent(Event event) {
        // Handlers run in registration order, ignoring priority and ignoreCancelled, and their
        // errors propagate; Bukkit sorts handlers by priority and logs their errors.
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.setAccessible(true);
                method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
