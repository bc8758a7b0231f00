// Stand-in for the Bukkit API (org.bukkit.Material), not the API: only the ids that the plugins and the server name.
package org.bukkit;

public enum Material {
	AIR(0), ARROW(262);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	// Null for an id that this stand-in does not name
	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
