/*
 * Bukkit plugin entry point that, on enable, makes sure config.yml exists, registers the movement
 * listener and copies three config values into static fields that the listener reads on every
 * player move.
 */
package com.gmail.l0g1clvl.AngryEndermen;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class AngryEndermen extends JavaPlugin {
	public static Logger log = Logger.getLogger("minecraft");
	public ConfigHandler config;
	public static Boolean theEndOnly;
	public static Double hAggroRadius;
	public static Double vAggroRadius;
	
	@Override
	public void onEnable(){
        config = new ConfigHandler(this);
        
		getServer().getPluginManager().registerEvents(new AngryEndermenPlayerListener(), this);
		// These values come through Bukkit's getConfig, not from the map ConfigHandler parses.
		theEndOnly = getConfig().getBoolean("the-end-only");
		hAggroRadius = getConfig().getDouble("horizontal-radius");
		vAggroRadius = getConfig().getDouble("vertical-radius");
	}
	

	
}
