/*
 * Formats a duration as one rounded amount in the largest unit it reaches; for example, 90,000 ms
 * becomes 2 minutes.
 */
package com.evtezo.deathbans.utils;

public class TimeUtil {

    private static final String[] UNITS = {"day", "hour", "minute", "second"};
    private static final long[] UNIT_SECONDS = {86400, 3600, 60, 1};

    public static String millisToRoundedTime(long millis) {
        // Whole seconds first, so that 3,599,997 reaches 1 hour.
        long seconds = Math.round(millis / 1000.0);
        int unit = 0;
        // The loop stops at seconds, so 0 ms passes every unit and gives "0 seconds".
        while(unit < UNITS.length - 1 && seconds < UNIT_SECONDS[unit])
            unit++;

        long amount = Math.round((double) seconds / UNIT_SECONDS[unit]);
        return amount + " " + UNITS[unit] + (amount == 1 ? "" : "s");
    }

}
