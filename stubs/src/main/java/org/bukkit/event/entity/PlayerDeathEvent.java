// Stand-in for Bukkit's API.
package org.bukkit.event.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

/**
 * Lacks Bukkit's drops and death message.
 */
@Getter
@RequiredArgsConstructor
public class PlayerDeathEvent {

    private final Player entity;

}
