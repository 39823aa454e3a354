// Stand-in for Bukkit's API: a command of plugin.yml, with its aliases.
package org.bukkit.command;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@RequiredArgsConstructor
public class Command {

    @Getter private final List<String> aliases;
    @Setter private CommandExecutor executor;

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

}
