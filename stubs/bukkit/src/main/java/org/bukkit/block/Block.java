// Stand-in for the Bukkit API (org.bukkit.block.Block), not the API: one position of a world.
package org.bukkit.block;

import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getTypeId() {
		return world.getTypeIdAt(x, y, z);
	}

	public boolean setTypeId(int type, boolean applyPhysics) {
		// applyPhysics is ignored here, whereas Bukkit updates neighbouring blocks when it is
		// true.
		world.setTypeIdAt(x, y, z, type);
		return true;
	}

	public boolean isEmpty() {
		return getTypeId() == 0;
	}

	public Block getRelative(int modX, int modY, int modZ) {
		return world.getBlockAt(x + modX, y + modY, z + modZ);
	}
}
