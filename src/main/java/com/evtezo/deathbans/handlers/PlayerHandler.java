/*
 * Listener that carries out the death bans. Each death of a player without deathban.bypass raises
 * their count and looks up the ban length in seconds configured for that count; the data is then
 * saved, and a few ticks later the expiry is recorded and the player kicked. Pre-login refuses
 * anyone whose stored expiry is still in the future, while join and quit create and drop the
 * in-memory PlayerData that the death handler reads.
 */
package com.evtezo.deathbans.handlers;

import com.evtezo.deathbans.DeathBans;
import com.evtezo.deathbans.player.PlayerData;
import com.evtezo.deathbans.utils.StringUtil;
import com.evtezo.deathbans.utils.TimeUtil;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerHandler implements Listener {

    private final DeathBans deathBansInstance;

    public PlayerHandler(DeathBans deathBansInstance) {
        this.deathBansInstance = deathBansInstance;
    }

    @EventHandler
    public void onPreLogin(AsyncPlayerPreLoginEvent e) {
        FileConfiguration data = deathBansInstance.getData();

        // Runs on an async thread before any Player exists, so it reads the data file by name
        // rather than a PlayerData.
        if(data.contains(e.getName())) {
            long banTime = data.getLong(e.getName() + ".banTime");
            if(banTime > System.currentTimeMillis()) {
                e.setKickMessage(StringUtil.translate(deathBansInstance.getConfig().getString("ban-message").replaceAll("%expireTime%", TimeUtil.millisToRoundedTime(banTime - System.currentTimeMillis()))));
                e.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_OTHER);
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        new PlayerData(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        PlayerData playerData = deathBansInstance.getPlayerManager().byPlayer(e.getPlayer());

        playerData.save();

        deathBansInstance.getPlayerManager().getPlayerData().remove(playerData);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player player = e.getEntity();
        if(player.hasPermission("deathban.bypass"))
            return;

        PlayerData playerData = deathBansInstance.getPlayerManager().byPlayer(player);
        playerData.incrementTimes();

        // The length is read from bans.<count> after incrementing, so a third death reads bans.3.
        // A count with no such key gives 0, which sets the expiry to now and kicks nobody.
        int banTime = deathBansInstance.getConfig().getInt("bans." + playerData.getTimes());

        // The length was already read above, so the death that reaches ban-reset still gets that
        // count's ban before the count returns to 0.
        if(deathBansInstance.getConfig().getInt("ban-reset") == playerData.getTimes())
            playerData.setTimes(0);

        if(deathBansInstance.getConfig().getBoolean("lightningondeath"))
            player.getWorld().strikeLightningEffect(player.getLocation());

        if(deathBansInstance.getConfig().getBoolean("death-broadcast"))
            Bukkit.broadcastMessage(StringUtil.translate(deathBansInstance.getConfig().getString("deathban-broadcast").replaceAll("%player%", player.getName())));

        playerData.save();

        // The 5-tick delay runs ban after the death event has finished; ban also saves again.
        new BukkitRunnable() {
            public void run() {
                playerData.ban(banTime);
            }
        }.runTaskLater(deathBansInstance, 5L);
    }

}
