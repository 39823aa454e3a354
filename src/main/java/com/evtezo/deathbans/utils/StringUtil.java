/*
 * Turns '&' colour codes such as &6 into Bukkit chat colours.
 */
package com.evtezo.deathbans.utils;

import org.bukkit.ChatColor;

public class StringUtil {

    public static String translate(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

}
