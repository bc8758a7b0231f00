// Stand-in for the Factions API (com.massivecraft.factions.Board), not the API: which faction claimed each chunk.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

public class Board {
	private static final Faction wilderness = new Faction(null);
	private static final Map<FLocation, Faction> claims = new HashMap<FLocation, Faction>();

	public static Faction getFactionAt(FLocation flocation) {
		Faction faction = claims.get(flocation);
		return faction != null ? faction : wilderness;
	}

	public static void setFactionAt(Faction faction, FLocation flocation) {
		claims.put(flocation, faction);
	}
}
