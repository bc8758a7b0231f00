package com.gmail.l0g1clvl.NoobList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Records a player's first join only. Players who already have a key, including "unavailable"
 * placeholders, are left unchanged.
 */
public class PlayerListener implements Listener {

	private NoobList noobList = NoobList.noobList;
	/*
	 * PlayerListener: Catches player join events.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		//Check if the player has been seen before.
		if (!noobList.getConfig().getConfigurationSection("player-join-times").getKeys(false).contains(event.getPlayer().getName().toLowerCase())){
			//Get the current time of the event.
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			//Save to the config that the player joined at this time.
			Date date = new Date();
			// The stored format must stay identical to the pattern getNoobs parses, or those
			// entries can no longer be compared against the cutoff.
			noobList.getConfig().getConfigurationSection("player-join-times").set(event.getPlayer().getName().toLowerCase(), dateFormat.format(date));	
			noobList.saveConfig();
		}
	}
}
