// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityShootBowEvent), not the API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityShootBowEvent extends EntityEvent {
	private final Entity projectile;
	private final float force;

	public EntityShootBowEvent(Entity shooter, Entity projectile, float force) {
		super(shooter);
		this.projectile = projectile;
		// Not cancellable and has no bow, unlike Bukkit.
		this.force = force;
	}

	public Entity getProjectile() {
		return projectile;
	}

	public float getForce() {
		return force;
	}
}
