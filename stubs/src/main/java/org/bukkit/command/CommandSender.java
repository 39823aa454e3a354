// Stand-in for Bukkit's API: an operator holds every permission, others none.
package org.bukkit.command;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@RequiredArgsConstructor
public class CommandSender {

    @Getter private final String name;
    @Setter private boolean op;

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }

}
