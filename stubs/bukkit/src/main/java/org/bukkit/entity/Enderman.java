// Stand-in for the Bukkit API (org.bukkit.entity.Enderman), not the API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Enderman extends LivingEntity {
	private LivingEntity target;

	public Enderman(String name, Location location) {
		super(name, location);
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}
}
