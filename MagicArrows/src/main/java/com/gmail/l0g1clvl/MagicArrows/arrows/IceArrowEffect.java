/*
 * Encases a hit entity. It centres the entity in its block, sets each empty one of ten surrounding
 * positions to block type id 79, records those blocks, and schedules a BlockRemove over the list
 * after iceDuration seconds. The positions are the four sides at feet level, the four sides at
 * head level, and the blocks above the head and below the feet. Ground hits do nothing.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

public class IceArrowEffect implements ArrowEffect {

	private MagicArrows magicArrows;

	/**
	 * Reassigned on each hit. Slot k is tied to the k-th position checked, so an occupied position
	 * leaves a null in its slot; for example, solid ground below leaves slot 9 null.
	 */
	private Block[] changedBlocks;
	private int blockIndex;

	public IceArrowEffect() {
		magicArrows = MagicArrows.magicArrows;
	}

	@Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
		Location blockLoc = target.getLocation();
		Block b = blockLoc.getBlock();
		// Each hit gets a fresh array, so an earlier scheduled removal keeps its own list. At most
		// ten of the twenty slots are filled.
		changedBlocks = new Block[20];
		blockIndex = 0;

		int x = target.getLocation().getBlockX();
		int y = target.getLocation().getBlockY();
		int z = target.getLocation().getBlockZ();

		// Floored block coordinates plus 0.5 centre the entity, so x -3.2 gives block -4 and x
		// -3.5. The entity then sits inside the ring of positions built around b.
		Location loc = new Location(target.getLocation().getWorld(), x + 0.5, y + 0.5, z + 0.5, target
				.getLocation().getYaw(), target.getLocation().getPitch());
		target.teleport(loc);

		// Only empty blocks are replaced, and only those are recorded, so BlockRemove clears no
		// block that was there before.
		if (b.getRelative(1, 1, 0).isEmpty()) {
			b.getRelative(1, 1, 0).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(1, 1, 0);
		}
		blockIndex++;

		if (b.getRelative(-1, 1, 0).isEmpty()) {
			b.getRelative(-1, 1, 0).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(-1, 1, 0);
		}
		blockIndex++;

		if (b.getRelative(0, 1, 1).isEmpty()) {
			b.getRelative(0, 1, 1).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(0, 1, 1);
		}
		blockIndex++;

		if (b.getRelative(0, 1, -1).isEmpty()) {
			b.getRelative(0, 1, -1).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(0, 1, -1);
		}
		blockIndex++;

		if (b.getRelative(1, 0, 0).isEmpty()) {
			b.getRelative(1, 0, 0).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(1, 0, 0);
		}
		blockIndex++;

		if (b.getRelative(-1, 0, 0).isEmpty()) {
			b.getRelative(-1, 0, 0).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(-1, 0, 0);
		}
		blockIndex++;

		if (b.getRelative(0, 0, 1).isEmpty()) {
			b.getRelative(0, 0, 1).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(0, 0, 1);
		}
		blockIndex++;

		if (b.getRelative(0, 0, -1).isEmpty()) {
			b.getRelative(0, 0, -1).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(0, 0, -1);
		}
		blockIndex++;

		if (b.getRelative(0, 2, 0).isEmpty()) {
			b.getRelative(0, 2, 0).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(0, 2, 0);
		}
		blockIndex++;

		if (b.getRelative(0, -1, 0).isEmpty()) {
			b.getRelative(0, -1, 0).setTypeId(79, true);
			changedBlocks[blockIndex] = b.getRelative(0, -1, 0);
		}
		blockIndex++;

		// The delay is in ticks, at 20 per second, so an iceDuration of 3 gives 60 ticks. setId
		// stores the scheduler's task id on the runnable.
		BlockRemove br = new BlockRemove(changedBlocks);
		br.setId(Bukkit.getServer().getScheduler()
				.scheduleSyncDelayedTask(magicArrows, br, MagicArrows.iceDuration * 20));
	}

	@Override
	public void onGroundHitEvent(Arrow arrow) {
	}
}
