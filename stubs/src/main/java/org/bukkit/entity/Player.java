// Stand-in for Bukkit's API.
package org.bukkit.entity;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    @Getter private final World world;

    public Player(String name, World world) {
        super(name);
        this.world = world;
    }

    /**
     * Always (0, 64, 0) here, not the player's actual position.
     */
    public Location getLocation() {
        return new Location(0, 64, 0);
    }

    public void kickPlayer(String message) {
        System.out.println(getName() + " was kicked: " + message);
        Bukkit.getServer().quit(this);
    }

}
