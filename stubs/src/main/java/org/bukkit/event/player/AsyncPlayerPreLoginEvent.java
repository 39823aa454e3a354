// Stand-in for Bukkit's API.
package org.bukkit.event.player;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@RequiredArgsConstructor
public class AsyncPlayerPreLoginEvent {

    /**
     * Bukkit also has KICK_FULL, KICK_BANNED and KICK_WHITELIST.
     */
    public enum Result { ALLOWED, KICK_OTHER }

    private final String name;
    private Result loginResult = Result.ALLOWED;
    private String kickMessage;

}
