// Stand-in for Bukkit's API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    /**
     * Only prints here; Bukkit messages every online player.
     */
    public static void broadcastMessage(String message) {
        System.out.println("[broadcast] " + message);
    }

}
