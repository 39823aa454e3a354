// Stand-in for Bukkit's API.
package org.bukkit;

import lombok.RequiredArgsConstructor;
import lombok.ToString;

@ToString
@RequiredArgsConstructor
public class Location {

    private final double x, y, z;

}
