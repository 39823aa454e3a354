// Stand-in for Bukkit's API.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
