// Stand-in for Bukkit's JavaPlugin: data folder plugins/NAME, config.yml there.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin implements org.bukkit.plugin.Plugin {
    private String name;
    private FileConfiguration config;
    public final void init(String name) { this.name = name; }
    public String getName() { return name; }
    public void onEnable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return new File("plugins", name); }
    public PluginCommand getCommand(String name) { return getServer().commands.get(name); }
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            getDataFolder().mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    /**
     * A missing config.yml makes this throw UncheckedIOException, unlike Bukkit, which gives an
     * empty configuration.
     */
    public FileConfiguration getConfig() {
        if (config != null) return config;
        try (InputStream in = new FileInputStream(new File(getDataFolder(), "config.yml"))) {
            return config = new FileConfiguration(new org.yaml.snakeyaml.Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
