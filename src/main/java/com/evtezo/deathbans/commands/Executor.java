/*
 * Routes every command run to the PCommand that DeathBans keeps under the label used. It checks
 * permission, then sender type, before calling execute with the arguments and label.
 */
package com.evtezo.deathbans.commands;

import com.evtezo.deathbans.DeathBans;
import com.evtezo.deathbans.utils.StringUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Executor implements CommandExecutor {

    private final DeathBans deathBansInstance;

    public Executor(DeathBans deathBansInstance) {
        this.deathBansInstance = deathBansInstance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The lookup uses the label as typed, so the map needs an entry under every alias a
        // command can be run by.
        PCommand pCommand = deathBansInstance.getCommands().get(label);

        if(pCommand.getPerm() != null && !sender.hasPermission(pCommand.getPerm())) {
            sender.sendMessage(StringUtil.translate("&cYou don't have permission to use this command."));
            return true;
        }
        if(!pCommand.isConsole() && !(sender instanceof Player)) {
            sender.sendMessage(StringUtil.translate("&cOnly players can use this command."));
            return true;
        }

        pCommand.execute(sender, args, label);
        // This always returns true, so Bukkit never sends the usage text from plugin.yml.
        return true;
    }

}
