/*
 * Enables MoArrows by making the map of each player's arrow type and looking up the Factions
 * plugin, and gives other plugins a player's type name through getType. getType reads
 * activeArrowType, so it needs onEnable to have run first.
 */
package com.gmail.l0g1clvl.MoArrows;

import com.gmail.l0g1clvl.MoArrows.arrows.ArrowType;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Shared state lives in static fields filled in onEnable; they are null until then.
 */
public class MoArrows extends JavaPlugin {

	public static Logger log;
	public static Map<Player, ArrowType> activeArrowType;

	public static Plugin fPlugin;
	public static MoArrows moArrows;

	/**
	 * Set here so other plugins can reach the instance through the static field.
	 */
	public MoArrows(){
		moArrows = this;
	}
	//Methods
	public void onEnable() {
		log = Logger.getLogger("minecraft");

		activeArrowType = new HashMap<Player, ArrowType>();

		// Null when Factions isn't loaded; FactionsHook checks for that.
		fPlugin = this.getServer().getPluginManager().getPlugin("Factions");
	}

	// The player's arrow type by its enum name, Normal when none is set
	public String getType(Player player) {
		if (!activeArrowType.containsKey(player))
			return ArrowType.Normal.name();
		return activeArrowType.get(player).name();
	}
}
