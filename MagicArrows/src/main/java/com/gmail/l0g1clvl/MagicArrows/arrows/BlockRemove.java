/*
 * Runnable that sets every recorded block to type 0 with physics applied, so that an effect can
 * undo the blocks it placed when the scheduler runs this task.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import org.bukkit.block.Block;

/**
 * Scheduled task that clears the blocks an arrow effect recorded back to air.
 */
public class BlockRemove implements Runnable {

	private Block[] changedBlocks;

	private int id;

	public BlockRemove(Block[] changedBlocks) {
		this.changedBlocks = changedBlocks;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public void run() {
		// Effects record only the blocks that they placed, so empty slots are passed over.
		for (Block b : changedBlocks) {
			if (b != null) {
				b.setTypeId(0, true);
			}
		}
	}
}
