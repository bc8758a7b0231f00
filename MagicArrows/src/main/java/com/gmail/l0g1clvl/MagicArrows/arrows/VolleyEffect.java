/*
 * A repeating task that rains arrows around an entity. Each run picks random offsets, spawns four
 * downward arrows at mirrored corners high above the entity, and counts the run. Once the count is
 * reached, it cancels its own task by the id given through setId.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class VolleyEffect implements Runnable {

	private MagicArrows magicArrows;

	Entity e;
	World w;
	int count = 0;

	UUID wid;

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public VolleyEffect(Entity ent, World world) {
		magicArrows = MagicArrows.magicArrows;

		e = ent;
		w = world;
		wid = w.getUID();
	}

	@Override
	public void run() {
		// nextInt needs a positive bound, so volleyRadius must be at least 1. An offset of 0 makes
		// two of the four corners coincide.
		int x = MagicArrows.randomGenerator.nextInt(MagicArrows.volleyRadius);
		int z = MagicArrows.randomGenerator.nextInt(MagicArrows.volleyRadius);

		Location location = this.e.getLocation();
		// The spawn height works out to about 400 - 2y: an entity at y 64 gives 336 - 64 = 272.
		int heightDiff = (int) (400D - this.e.getLocation().getY());
		Location randLocation1 = new Location(w, location.getX() + x, heightDiff - location.getY(),
				location.getZ() + z);
		Location randLocation2 = new Location(w, location.getX() - x, heightDiff - location.getY(),
				location.getZ() - z);
		Location randLocation3 = new Location(w, location.getX() + x, heightDiff - location.getY(),
				location.getZ() - z);
		Location randLocation4 = new Location(w, location.getX() - x, heightDiff - location.getY(),
				location.getZ() + z);

		if (this.e != null) {
			try {
				// An exception skips the rest of this run's spawns, but count still advances.
				Bukkit.getServer().getWorld(wid).spawnArrow(randLocation1, new Vector(0, -1, 0), 0.6F, 12.0F);
				Bukkit.getServer().getWorld(wid).spawnArrow(randLocation2, new Vector(0, -1, 0), 0.6F, 12.0F);
				Bukkit.getServer().getWorld(wid).spawnArrow(randLocation3, new Vector(0, -1, 0), 0.6F, 12.0F);
				Bukkit.getServer().getWorld(wid).spawnArrow(randLocation4, new Vector(0, -1, 0), 0.6F, 12.0F);
			} catch (Exception e) {
			}

			count++;
			// Runs come every 2 ticks, so a volleyDuration of 3 means 60 runs and 240 arrows over
			// about 120 ticks.
			if (count >= MagicArrows.volleyDuration * 20) {
				Bukkit.getServer().getScheduler().cancelTask(id);
			}
		}
	}
}
