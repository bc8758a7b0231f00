// Stand-in for the Bukkit API (org.bukkit.event.entity.ProjectileHitEvent), not the API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent extends EntityEvent {
	public ProjectileHitEvent(Entity projectile) {
		super(projectile);
	}
}
