// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerMoveEvent), not the API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
