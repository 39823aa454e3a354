// Stand-in for Bukkit's API.
package org.bukkit;

public class World {

    public void strikeLightningEffect(Location location) {
        System.out.println("Lightning strikes world at " + location);
    }

}
