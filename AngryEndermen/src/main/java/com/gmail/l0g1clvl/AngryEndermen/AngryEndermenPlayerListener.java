/*
 * Makes every untargeted enderman near a moving player who is not in creative mode target that
 * player. It works either in any world or only in worlds whose string form contains "the_end",
 * chosen by the static flag. The radii come from the plugin's static fields, so they must be set
 * before moves arrive.
 */
package com.gmail.l0g1clvl.AngryEndermen;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class AngryEndermenPlayerListener implements Listener {

	private AngryEndermen aePlugin;
	
	public AngryEndermenPlayerListener()
	{
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		// The world's string form is used as its name for the substring check.
		String worldString = player.getWorld() + "";
		if (AngryEndermen.theEndOnly && worldString.contains("the_end") && (player.getGameMode() != GameMode.CREATIVE)) {
			// The horizontal radius is passed for both x and z and the vertical radius for y, so
			// an enderman within a box of plus or minus 10 by 2 by 10 blocks is picked up by
			// default, while endermen that already have a target are left alone.
			List<Entity> entList = player.getNearbyEntities(AngryEndermen.hAggroRadius, AngryEndermen.vAggroRadius, AngryEndermen.hAggroRadius);
			for (Entity ent : entList) {
				if (ent instanceof Enderman){
					Enderman ender = (Enderman) ent;
					if (ender.getTarget() == null)
						ender.setTarget(player);
				}
			}
		} else if (!AngryEndermen.theEndOnly && (player.getGameMode() != GameMode.CREATIVE)) {
			List<Entity> entList = player.getNearbyEntities(AngryEndermen.hAggroRadius, AngryEndermen.vAggroRadius, AngryEndermen.hAggroRadius);
			for (Entity ent : entList) {
				if (ent instanceof Enderman){
					Enderman ender = (Enderman) ent;
					if (ender.getTarget() == null)
						ender.setTarget(player);
				}
			}
		} else {
			return;
		}
	}
}
