/*
 * Holds a player's death count and ban expiry, mirrored in the data file under the player's name
 * as <name>.times and <name>.banTime. Building one registers it with the PlayerManager and loads
 * the stored count. banTime starts just before now and load never reads it back, so it changes
 * only through ban.
 */
package com.evtezo.deathbans.player;

import com.evtezo.deathbans.DeathBans;
import com.evtezo.deathbans.configuration.Configuration;
import com.evtezo.deathbans.utils.StringUtil;
import com.evtezo.deathbans.utils.TimeUtil;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

@Getter
@Setter
@ToString
public class PlayerData {

    private static final DeathBans deathBansInstance = DeathBans.getInstance();

    private final Player player;
    private int times;
    private long banTime;

    public PlayerData(Player player) {
        this.player = player;
        this.banTime = System.currentTimeMillis() - 1L;

        deathBansInstance.getPlayerManager().getPlayerData().add(this);
        load();
    }

    public void load() {
        FileConfiguration data = deathBansInstance.getData();

        if(!data.contains(player.getName())) {
            // An unknown name is written at once with count 0 and the fresh expiry, which creates
            // the section the reset and unban commands check for.
            save();
            return;
        }

        this.times = data.getInt(player.getName() + ".times");
    }

    public void save() {
        FileConfiguration data = deathBansInstance.getData();

        data.set(player.getName() + ".times", this.times);
        data.set(player.getName() + ".banTime", this.banTime);

        Configuration.getConfiguration("data").save();
    }

    public void ban(int time) {
        // Seconds become milliseconds as a long, so time 60 gives now + 60000 without int overflow
        // for large values.
        setBanTime(System.currentTimeMillis() + time * 1000L);

        save();

        if(player != null && time > 0) {
            player.kickPlayer(StringUtil.translate(deathBansInstance.getConfig().getString("ban-message").replaceAll("%expireTime%", TimeUtil.millisToRoundedTime(getBanTime() - System.currentTimeMillis()))));
        }
    }

    public void incrementTimes() {
        this.times += 1;
    }
}
