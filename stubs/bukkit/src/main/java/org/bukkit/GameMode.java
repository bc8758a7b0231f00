// Stand-in for the Bukkit API (org.bukkit.GameMode), not the API.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
