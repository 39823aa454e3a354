// Stand-in for Bukkit's API.
package org.bukkit.event.player;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

/**
 * Lacks Bukkit's join message.
 */
@Getter
@RequiredArgsConstructor
public class PlayerJoinEvent {

    private final Player player;

}
