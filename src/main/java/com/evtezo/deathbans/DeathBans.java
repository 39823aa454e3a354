/*
 * Bukkit plugin entry point that loads the config and data YAML files, then creates the command
 * map and player manager. It registers the event listener and the deathban command, and builds
 * PlayerData for players already online so they are tracked straight away. On shutdown every
 * tracked PlayerData is saved back to the data file.
 */
package com.evtezo.deathbans;

import com.evtezo.deathbans.commands.DeathBanCommand;
import com.evtezo.deathbans.commands.PCommand;
import com.evtezo.deathbans.configuration.Configuration;
import com.evtezo.deathbans.handlers.PlayerHandler;
import com.evtezo.deathbans.managers.PlayerManager;
import com.evtezo.deathbans.player.PlayerData;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathBans extends JavaPlugin {

    private static DeathBans deathBansInstance;

    @Getter private FileConfiguration config, data;
    @Getter private PlayerManager playerManager;
    @Getter private Map<String, PCommand> commands;

    public static DeathBans getInstance() {
        return deathBansInstance;
    }

    @Override
    public void onEnable() {
        // Set first, because PCommand and PlayerData read this static instance when their classes
        // first load, which happens below.
        deathBansInstance = this;

        this.config = new Configuration(deathBansInstance, "config", true).getConfig();
        this.data = new Configuration(deathBansInstance, "data", true).getConfig();

        // The map must exist before DeathBanCommand is built, since the PCommand constructor puts
        // entries into it.
        this.commands = new HashMap<>();
        this.playerManager = new PlayerManager();

        getServer().getPluginManager().registerEvents(new PlayerHandler(deathBansInstance), deathBansInstance);

        new DeathBanCommand(deathBansInstance);

        for (Player player : Bukkit.getOnlinePlayers())
            new PlayerData(player);
    }

    @Override
    public void onDisable() {
        getPlayerManager().getPlayerData().forEach(PlayerData::save);
    }

}
