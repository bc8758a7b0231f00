/*
 * Traps a hit entity in a cage. It snaps the entity to the centre of its block, fills each empty
 * one of ten neighbouring positions with captureMaterial, records them in changedBlocks, and
 * schedules a BlockRemove over that array to run after captureDuration seconds. The ten positions
 * are the four sides at feet level, the four sides at head level, the block above the head and the
 * block below the feet. Hitting the ground does nothing.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

public class CaptureArrowEffect implements ArrowEffect {

	private MagicArrows magicArrows;

	/**
	 * Reassigned on each entity hit. Slot k always belongs to the k-th neighbour checked, so a
	 * neighbour that was already occupied leaves its slot null.
	 */
	private Block[] changedBlocks;
	private int blockIndex;

	public CaptureArrowEffect() {
		magicArrows = MagicArrows.magicArrows;
	}

	@Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
		Location blockLoc = target.getLocation();
		Block b = blockLoc.getBlock();
		// Each hit gets a fresh array, so a BlockRemove already scheduled keeps its own list. At
		// most ten of the twenty slots are filled and the rest stay null.
		changedBlocks = new Block[20];
		blockIndex = 0;

		int x = target.getLocation().getBlockX();
		int y = target.getLocation().getBlockY();
		int z = target.getLocation().getBlockZ();

		// Block coordinates are floored, so an entity at (10.8, 64.0, -3.2) moves to (10.5, 64.5,
		// -3.5) and keeps its yaw and pitch. This lines it up inside the ring of positions built
		// around b.
		Location loc = new Location(target.getLocation().getWorld(), x + 0.5, y + 0.5, z + 0.5, target
				.getLocation().getYaw(), target.getLocation().getPitch());
		target.teleport(loc);

        // captureMaterial is a numeric block type id, passed to setTypeId with physics applied.
        int captureMat = MagicArrows.captureMaterial;
        // Only empty blocks are replaced, so existing blocks are never overwritten. Only a
        // replaced position is recorded, so BlockRemove clears none of them either.
        if (b.getRelative(1, 1, 0).isEmpty()) {
			b.getRelative(1, 1, 0).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(1, 1, 0);
		}
		blockIndex++;

		if (b.getRelative(-1, 1, 0).isEmpty()) {
			b.getRelative(-1, 1, 0).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(-1, 1, 0);
		}
		blockIndex++;

		if (b.getRelative(0, 1, 1).isEmpty()) {
			b.getRelative(0, 1, 1).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(0, 1, 1);
		}
		blockIndex++;

		if (b.getRelative(0, 1, -1).isEmpty()) {
			b.getRelative(0, 1, -1).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(0, 1, -1);
		}
		blockIndex++;

		if (b.getRelative(1, 0, 0).isEmpty()) {
			b.getRelative(1, 0, 0).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(1, 0, 0);
		}
		blockIndex++;

		if (b.getRelative(-1, 0, 0).isEmpty()) {
			b.getRelative(-1, 0, 0).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(-1, 0, 0);
		}
		blockIndex++;

		if (b.getRelative(0, 0, 1).isEmpty()) {
			b.getRelative(0, 0, 1).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(0, 0, 1);
		}
		blockIndex++;

		if (b.getRelative(0, 0, -1).isEmpty()) {
			b.getRelative(0, 0, -1).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(0, 0, -1);
		}
		blockIndex++;

		if (b.getRelative(0, 2, 0).isEmpty()) {
			b.getRelative(0, 2, 0).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(0, 2, 0);
		}
		blockIndex++;

		if (b.getRelative(0, -1, 0).isEmpty()) {
			b.getRelative(0, -1, 0).setTypeId(captureMat, true);
			changedBlocks[blockIndex] = b.getRelative(0, -1, 0);
		}
		blockIndex++;

        // The scheduler delay is in ticks, at 20 per second, so a captureDuration of 5 runs
        // BlockRemove once after 100 ticks. The scheduler's task id is stored on the runnable with
        // setId.
        BlockRemove br = new BlockRemove(changedBlocks);
		br.setId(Bukkit.getServer().getScheduler()
				.scheduleSyncDelayedTask(magicArrows, br, MagicArrows.captureDuration * 20));
	}

	/**
	 * Only entity hits build the cage.
	 */
	@Override
	public void onGroundHitEvent(Arrow arrow) {
	}
}
