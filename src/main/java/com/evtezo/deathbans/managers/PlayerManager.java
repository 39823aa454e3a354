/*
 * Holds the in-memory PlayerData of tracked players in a list; byPlayer scans it for the entry
 * whose Player equals the given one and returns null when none matches.
 */
package com.evtezo.deathbans.managers;

import com.google.common.collect.Lists;
import com.evtezo.deathbans.player.PlayerData;

import java.util.List;

import lombok.Getter;

import org.bukkit.entity.Player;

@Getter
public class PlayerManager {

    private final List<PlayerData> playerData = Lists.newArrayList();

    public PlayerData byPlayer(Player player) {
        return playerData.stream().filter(data -> data.getPlayer().equals(player)).findFirst().orElse(null);
    }

}
