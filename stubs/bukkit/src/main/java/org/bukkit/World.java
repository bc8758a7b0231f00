// Stand-in for the Bukkit API (org.bukkit.World), not the API: a flat world, stone from y = 0 to 63, void below and air above until set.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class World {
	private final String name;
	private final File folder;
	private final UUID uid = UUID.randomUUID();
	// Blocks that were set, by x, y, z
	final Map<List<Integer>, Integer> blocks = new HashMap<List<Integer>, Integer>();
	public final List<Entity> entities = new ArrayList<Entity>();
	long fullTime;

	World(String name, File folder) {
		this.name = name;
		this.folder = folder;
	}

	public String getName() {
		return name;
	}

	public File getWorldFolder() {
		return folder;
	}

	public UUID getUID() {
		return uid;
	}

	public long getFullTime() {
		return fullTime;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public static int flatTypeId(int y) {
		return y >= 0 && y < 64 ? 1 : 0;
	}

	public int getTypeIdAt(int x, int y, int z) {
		Integer id = blocks.get(Arrays.asList(x, y, z));
		return id != null ? id : flatTypeId(y);
	}

	public void setTypeIdAt(int x, int y, int z, int id) {
		blocks.put(Arrays.asList(x, y, z), id);
	}

	public Arrow spawnArrow(Location location, Vector velocity, float speed, float spread) {
		Arrow arrow = new Arrow(location, null);
		// The spread is ignored here, unlike Bukkit, which scatters the arrow's direction by it.
		arrow.setVelocity(velocity.multiply(speed));
		return arrow;
	}

	@Override
	public String toString() {
		return "World{name=" + name + "}";
	}
}
