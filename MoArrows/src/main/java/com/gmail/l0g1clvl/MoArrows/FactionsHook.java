/*
 * Asks the Factions plugin stored in MoArrows.fPlugin whether a location is claimed by a faction,
 * and treats every location as unclaimed when that plugin is missing or not a P.
 */
package com.gmail.l0g1clvl.MoArrows;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.P;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class FactionsHook extends JavaPlugin {
	@SuppressWarnings("unused")
	private MoArrows plugin;

	/**
	 * Gives null rather than a failed cast, so callers must check it before touching the Factions
	 * board.
	 */
	private P getFactions() {
		if (MoArrows.fPlugin != null && MoArrows.fPlugin instanceof P) {
			return (P) MoArrows.fPlugin;
		} else {
			return null;
		}
	}
	
	// True when the location belongs to a faction other than the wilderness
	boolean isFactionLand(Location loc) {
		if (getFactions() != null) {
			Faction faction = Board.getFactionAt(new FLocation(loc));
			if (faction.isNone()) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}	
	}	
} // end of class
