// Stand-in for Bukkit's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    @Getter private final Server server = Bukkit.getServer();

    public abstract void onEnable();

    public abstract void onDisable();

    public File getDataFolder() {
        return server.getDataFolder();
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    /**
     * Unlike Bukkit, this neither warns when skipping an existing file nor checks first that the
     * resource exists.
     */
    public void saveResource(String name, boolean replace) {
        File file = new File(getDataFolder(), name);
        try(InputStream resource = getClass().getClassLoader().getResourceAsStream(name)) {
            if(replace || !file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(resource, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
