// Stand-in for the Factions API (com.massivecraft.factions.Faction), not the API.
package com.massivecraft.factions;

public class Faction {
	private final String tag;

	// A null tag is the wilderness
	public Faction(String tag) {
		this.tag = tag;
	}

	public boolean isNone() {
		return tag == null;
	}
}
