// Stand-in for the Bukkit API (org.bukkit.entity.Entity), not the API: a plain class, named so that the console can find it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public class Entity {
	private static int nextId = 1;
	private final int id = nextId++;
	private final String name;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private EntityDamageEvent lastDamageCause;

	// Joins the location's world; an entity without a name is named by its id
	public Entity(String name, Location location) {
		this.name = name != null ? name : String.valueOf(id);
		this.location = location.clone();
		getWorld().entities.add(this);
	}

	public int getEntityId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public org.bukkit.World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		getWorld().entities.remove(this);
		location = to.clone();
		getWorld().entities.add(this);
		// Always succeeds here, whereas Bukkit refuses to teleport, for one, an entity that
		// carries a passenger.
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	// Other entities of this world within x, y and z of this one
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().entities)
			if (e != this && Math.abs(e.location.getX() - location.getX()) <= x && Math.abs(e.location.getY() - location.getY()) <= y
					&& Math.abs(e.location.getZ() - location.getZ()) <= z)
				near.add(e);
		return near;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		// The vector itself is kept and returned, so later changes to it change this velocity,
		// whereas Bukkit's getVelocity gives a new vector.
		this.velocity = velocity;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	public void remove() {
		getWorld().entities.remove(this);
	}
}
