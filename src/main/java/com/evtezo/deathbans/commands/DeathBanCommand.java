/*
 * Admin command with three subcommands: reload re-reads both YAML files, reset zeroes a player's
 * stored death count, and unban moves their stored ban expiry to just before now. A wrong argument
 * count, or an unknown two-argument subcommand, prints usage; an unknown single word prints
 * nothing. Reset and unban only act on names that already have a section in the data file, and
 * both save the file at once.
 */
package com.evtezo.deathbans.commands;

import com.evtezo.deathbans.DeathBans;
import com.evtezo.deathbans.configuration.Configuration;
import com.evtezo.deathbans.utils.StringUtil;

import org.bukkit.command.CommandSender;

public class DeathBanCommand extends PCommand {

    private final DeathBans deathBansInstance;

    public DeathBanCommand(DeathBans deathBansInstance) {
        super("deathban", "deathban.admin", true);
        this.deathBansInstance = deathBansInstance;
    }

    @Override
    public void execute(CommandSender sender, String[] args, String label) {
        if(args.length != 1 && args.length != 2) {
            sender.sendMessage(StringUtil.translate("&6/deathban reload"));
            sender.sendMessage(StringUtil.translate("&6/deathban reset <player>"));
            sender.sendMessage(StringUtil.translate("&6/deathban unban <player>"));
            return;
        }
        if(args.length == 1) {
            if(args[0].equalsIgnoreCase("reload")) {
                Configuration.getConfiguration("config").load();
                Configuration.getConfiguration("data").load();
                sender.sendMessage(StringUtil.translate(deathBansInstance.getConfig().getString("config-reload")));
            }
        } else
        if(args.length == 2) {
            if(args[0].equalsIgnoreCase("reset")) {
                // contains(name) checks for the player's top-level section, which PlayerData
                // writes the first time it loads that name; keys are matched with exact case.
                if(!deathBansInstance.getData().contains(args[1])) {
                    sender.sendMessage(StringUtil.translate(deathBansInstance.getConfig().getString("targetnotfound")));
                    return;
                }
                // An online player's PlayerData is reset too, or its next save would write the old
                // count back.
                deathBansInstance.getPlayerManager().getPlayerData().stream().filter(playerData -> playerData.getPlayer().getName().equals(args[1])).forEach(playerData -> playerData.setTimes(0));
                deathBansInstance.getData().set(args[1] + ".times", 0);
                Configuration.getConfiguration("data").save();
                sender.sendMessage(StringUtil.translate(deathBansInstance.getConfig().getString("reset-message")));
            } else if(args[0].equalsIgnoreCase("unban")) {
                if(!deathBansInstance.getData().contains(args[1])) {
                    sender.sendMessage(StringUtil.translate(deathBansInstance.getConfig().getString("targetnotfound")));
                    return;
                }
                // One millisecond in the past is the same value a fresh PlayerData starts with, so
                // the pre-login test banTime > now fails. Only the file changes here, and an
                // online player's in-memory banTime is written back on that player's next save.
                deathBansInstance.getData().set(args[1] + ".banTime", System.currentTimeMillis() - 1L);
                Configuration.getConfiguration("data").save();
                sender.sendMessage(StringUtil.translate(deathBansInstance.getConfig().getString("unban-message")));
            } else {
                sender.sendMessage(StringUtil.translate("&6/deathban reload"));
                sender.sendMessage(StringUtil.translate("&6/deathban reset <player>"));
                sender.sendMessage(StringUtil.translate("&6/deathban unban <player>"));
            }
        }
    }

}
