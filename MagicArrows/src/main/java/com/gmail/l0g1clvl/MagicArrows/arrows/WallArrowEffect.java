/*
 * Raises a temporary wall where the arrow lands. From the arrow's block it walks down to the first
 * solid block, then builds a wall of wallMaterial just above it, wallVRadius high and 2 *
 * wallHRadius wide, oriented by the shooter's yaw. Each placed block is recorded, and a
 * BlockRemove over them is scheduled after wallDuration seconds. Entity hits and ground hits run
 * the same steps.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class WallArrowEffect implements ArrowEffect {

	private MagicArrows magicArrows;

	/**
	 * Reassigned on each hit. A block at height i and offset j goes to slot i * 2 * wallHRadius +
	 * j + wallHRadius, and that slot stays null when the spot was occupied.
	 */
	private Block[] changedBlocks;
	private int blockIndex;

	public WallArrowEffect() {
		magicArrows = MagicArrows.magicArrows;
	}

	@Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
		Location blockLoc = arrow.getLocation();
		Block b = blockLoc.getBlock();
		// One slot for each of the wallVRadius * 2 * wallHRadius blocks. For example, height 5
		// with radius 10 gives 100.
		changedBlocks = new Block[MagicArrows.wallVRadius * 2 * MagicArrows.wallHRadius];
		blockIndex = 0;
		// The shooter must be a Player, or this cast throws ClassCastException.
		Player player = (Player) arrow.getShooter();

		int wallMat = MagicArrows.wallMaterial;

		// Go Back to ground
		while (b.isEmpty() && blockLoc.getBlockY() > 0) {
			blockLoc.subtract(0, 1, 0);
			b = blockLoc.getBlock();
		}
		// The loop stops on the first solid block, or at y 0 above the void; stepping up one puts
		// the wall's base just above it.
		blockLoc.add(0, 1, 0);
		b = blockLoc.getBlock();

		// Shooter's yaw normalised to 0-360 degrees
		double rot = (player.getLocation().getYaw() - 90) % 360;
		// Java's % keeps the sign, so a yaw of -30 gives -120 and then 240.
		if (rot < 0) {
			rot += 360.0;
		}

		// These sectors build along Z. A yaw of 90 gives rot 0 and a wall along Z, while a yaw of
		// 0 gives rot 270 and a wall along X. With Bukkit's yaw, where 0 faces +Z, the wall runs
		// across the shooter's facing.
		if ((0 <= rot && rot < 45) || (315 <= rot && rot < 360) || (135 <= rot && rot < 225)) {
			for (int i = 0; i < MagicArrows.wallVRadius; i++) {
				// j runs from -wallHRadius to wallHRadius - 1, so a radius of 2 covers offsets -2
				// to 1, one more on the negative side.
				for (int j = -MagicArrows.wallHRadius; j < MagicArrows.wallHRadius; j++) {
					if (b.getRelative(0, i, j).isEmpty()) {
						b.getRelative(0, i, j).setTypeId(wallMat, true);
						changedBlocks[blockIndex] = b.getRelative(0, i, j);
					}
					blockIndex++;
				}
			}
		} else {
			for (int i = 0; i < MagicArrows.wallVRadius; i++) {
				for (int j = -MagicArrows.wallHRadius; j < MagicArrows.wallHRadius; j++) {
					if (b.getRelative(j, i, 0).isEmpty()) {
						b.getRelative(j, i, 0).setTypeId(wallMat, true);
						changedBlocks[blockIndex] = b.getRelative(j, i, 0);
					}
					blockIndex++;
				}
			}
		}

		// A wallDuration of 10 gives a delay of 200 ticks.
		BlockRemove br = new BlockRemove(changedBlocks);
		br.setId(Bukkit.getServer().getScheduler()
                .scheduleSyncDelayedTask(magicArrows, br, MagicArrows.wallDuration * 20));
	}

	@Override
	public void onGroundHitEvent(Arrow arrow) {
		Location blockLoc = arrow.getLocation();
		Block b = blockLoc.getBlock();
		changedBlocks = new Block[MagicArrows.wallVRadius * 2 * MagicArrows.wallHRadius];
		blockIndex = 0;
		Player player = (Player) arrow.getShooter();

        int wallMat = MagicArrows.wallMaterial;

        // Go Back to ground
        while (b.isEmpty() && blockLoc.getBlockY() > 0) {
			blockLoc.subtract(0, 1, 0);
			b = blockLoc.getBlock();
		}
		// When the arrow's own block is solid, the descent loop does not run, so the base is the
		// block just above the arrow's.
		blockLoc.add(0, 1, 0);
		b = blockLoc.getBlock();

		// Shooter's yaw normalised to 0-360 degrees
		double rot = (player.getLocation().getYaw() - 90) % 360;
		if (rot < 0) {
			rot += 360.0;
		}

		if ((0 <= rot && rot < 45) || (315 <= rot && rot < 360) || (135 <= rot && rot < 225)) {
			for (int i = 0; i < MagicArrows.wallVRadius; i++) {
				for (int j = -MagicArrows.wallHRadius; j < MagicArrows.wallHRadius; j++) {
					if (b.getRelative(0, i, j).isEmpty()) {
						b.getRelative(0, i, j).setTypeId(wallMat, true);
						changedBlocks[blockIndex] = b.getRelative(0, i, j);
					}
					blockIndex++;
				}
			}
		} else {
			for (int i = 0; i < MagicArrows.wallVRadius; i++) {
				for (int j = -MagicArrows.wallHRadius; j < MagicArrows.wallHRadius; j++) {
					if (b.getRelative(j, i, 0).isEmpty()) {
						b.getRelative(j, i, 0).setTypeId(wallMat, true);
						changedBlocks[blockIndex] = b.getRelative(j, i, 0);
					}
					blockIndex++;
				}
			}
		}

		BlockRemove br = new BlockRemove(changedBlocks);
		br.setId(Bukkit.getServer().getScheduler()
				.scheduleSyncDelayedTask(magicArrows, br, MagicArrows.wallDuration * 20));
	}
}
