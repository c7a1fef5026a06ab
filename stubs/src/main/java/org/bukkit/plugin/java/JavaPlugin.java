// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Path file;
    private ConfigurationSection config;

    public void init(String name) {
        file = Paths.get("plugins", name, "config.yml");
    }

    public Bukkit getServer() {
        return Bukkit.getServer();
    }

    public ConfigurationSection getConfig() {
        // Returns null until reloadConfig runs, while Bukkit loads the file on the first call.
        return config;
    }

    public void reloadConfig() {
        try {
            config = new ConfigurationSection(new Yaml().load(Files.readString(file)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
