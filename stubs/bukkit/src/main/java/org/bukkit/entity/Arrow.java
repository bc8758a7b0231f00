// Stand-in for the Bukkit API (org.bukkit.entity.Arrow), not the API: hit and land are what the server does when it flies.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;

public class Arrow extends Entity {
	private final LivingEntity shooter;

	public Arrow(Location location, LivingEntity shooter) {
		super(null, location);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	// The arrow reaches the target; the damage is taken, and recorded as its last cause, after the listeners
	public void hit(Entity target, int damage) {
		teleport(target);
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(this, target, damage);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (target instanceof LivingEntity)
			((LivingEntity) target).damage(damage);
		target.setLastDamageCause(event);
	}

	public void land(Location location) {
		teleport(location);
		Bukkit.getServer().getPluginManager().callEvent(new ProjectileHitEvent(this));
	}
}
