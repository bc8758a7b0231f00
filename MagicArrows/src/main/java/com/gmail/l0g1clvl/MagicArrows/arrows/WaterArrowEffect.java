package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

/**
 * Defines the events that are triggered when a water arrow hits a ground block or a damageable entity.
 * */
public class WaterArrowEffect implements ArrowEffect{
    private MagicArrows magicArrows = MagicArrows.magicArrows;
    /**
     * Fields are overwritten on every hit, and each hit builds a new array that is handed to its
     * own BlockRemove, so a later hit does not alter a block list already scheduled.
     */
    private Block changedBlocks[];
    private int blockIndex;
    
    @Override
    public void onEntityHitEvent(Arrow arrow, Entity target) {
        //In the case of an entity it takes the Block it is on
        Location blockLoc = target.getLocation();
        Block b = blockLoc.getBlock();
        changedBlocks = new Block[1];
        blockIndex = 0;

        if(b.isEmpty()) {
        	// Only an empty block is replaced, and the true flag applies physics to the change.
        	b.setTypeId(8, true);
        }
        changedBlocks[blockIndex] = b;
        blockIndex++;
        
        
        BlockRemove br = new BlockRemove(changedBlocks);
        // The delay is in ticks, and the server's scheduler runs 20 ticks per second, so
        // waterDuration 5 gives 100 ticks. The sync task runs on the main thread, and its returned
        // task id is stored on br.
        br.setId(Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(magicArrows, br, MagicArrows.waterDuration * 20));
    }   
    
    @Override
    public void onGroundHitEvent(Arrow arrow){
        //Gets the block where the arrow hit the ground at
        Location blockLoc = arrow.getLocation();
        Block b = blockLoc.getBlock();
        changedBlocks = new Block[1];
        blockIndex = 0;
        
        if(b.isEmpty()) {
        	b.setTypeId(8, true);
        }
        
        changedBlocks[blockIndex] = b;
        blockIndex++;
        
        BlockRemove br = new BlockRemove(changedBlocks);
        br.setId(Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(magicArrows, br, MagicArrows.waterDuration * 20));
    }
}
