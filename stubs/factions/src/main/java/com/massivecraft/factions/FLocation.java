// Stand-in for the Factions API (com.massivecraft.factions.FLocation), not the API: a world's chunk.
package com.massivecraft.factions;

import org.bukkit.Location;

/**
 * Unlike Factions' FLocation, offers no getX, getZ or getWorldName.
 */
public class FLocation {
	private final String worldName;
	private final int x, z;

	public FLocation(Location location) {
		worldName = location.getWorld().getName();
		x = location.getBlockX() >> 4;
		z = location.getBlockZ() >> 4;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FLocation))
			return false;
		FLocation other = (FLocation) o;
		return worldName.equals(other.worldName) && x == other.x && z == other.z;
	}

	@Override
	public int hashCode() {
		return (worldName.hashCode() * 31 + x) * 31 + z;
	}
}
