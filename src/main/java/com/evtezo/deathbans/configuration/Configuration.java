/*
 * Wraps one YAML file in the plug-in's data folder. The file is created on first use when asked,
 * read on construction, and registered in a static map under its name so getConfiguration can
 * reach it from anywhere. load and save both work on the same FileConfiguration, and each prints
 * and swallows any error.
 */
package com.evtezo.deathbans.configuration;

import com.evtezo.deathbans.DeathBans;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration {

    /**
     * Keys are names without the .yml suffix; building a second Configuration with the same name
     * replaces the first entry.
     */
    private static final Map<String, Configuration> configurations = new HashMap<>();

    private final File file;
    @Getter private final FileConfiguration config = new YamlConfiguration();

    public Configuration(DeathBans deathBansInstance, String name, boolean create) {
        this.file = new File(deathBansInstance.getDataFolder(), name + ".yml");

        // A missing file is made from the jar's default, or empty where the jar has none.
        if(create && !file.exists()) {
            if(Configuration.class.getResource("/" + file.getName()) != null)
                deathBansInstance.saveResource(file.getName(), false);
            else
                save();
        }

        load();
        configurations.put(name, this);
    }

    public static Configuration getConfiguration(String name) {
        // This is null until a Configuration of that name has been built.
        return configurations.get(name);
    }

    // Into the same object, which DeathBans keeps.
    public void load() {
        try {
            config.load(file);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            config.save(file);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
