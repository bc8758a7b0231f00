// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageEvent), not the API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
	private final int damage;

	public EntityDamageEvent(Entity damagee, int damage) {
		super(damagee);
		// Fixed once made: no setDamage, cause or cancelling, unlike Bukkit.
		this.damage = damage;
	}

	public int getDamage() {
		return damage;
	}
}
