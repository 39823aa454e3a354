/*
 * Base for plugin commands: each constructor points the Bukkit command with that label at a shared
 * Executor. It also records the instance in the plugin's command map under the label and every
 * alias, so a lookup by whichever name was typed finds the handler. perm stays null when the
 * two-argument constructor is used.
 */
package com.evtezo.deathbans.commands;

import com.evtezo.deathbans.DeathBans;

import lombok.Getter;

import org.bukkit.command.CommandSender;

@Getter
public abstract class PCommand {
    /**
     * Read once when the class loads, so subclasses may only be built after DeathBans.onEnable has
     * set the instance.
     */
    private static final DeathBans deathBansInstance = DeathBans.getInstance();

    private final String label;
    private String perm;
    private final boolean console;

    public PCommand(String label, boolean console) {
        this.label = label;
        this.console = console;

        // The label must be declared in plugin.yml, because getCommand returns null otherwise.
        deathBansInstance.getCommand(label).setExecutor(new Executor(deathBansInstance));
        deathBansInstance.getCommands().put(label, this);
        deathBansInstance.getCommand(label).getAliases().forEach(s -> {
            deathBansInstance.getCommands().put(s, this);
        });
    }

    public PCommand(String label, String perm, boolean console) {
        this.label = label;
        this.perm = perm;
        this.console = console;

        deathBansInstance.getCommand(label).setExecutor(new Executor(deathBansInstance));
        deathBansInstance.getCommands().put(label, this);
        deathBansInstance.getCommand(label).getAliases().forEach(s -> {
            deathBansInstance.getCommands().put(s, this);
        });
    }

    public abstract void execute(CommandSender sender, String[] args, String label);
}
