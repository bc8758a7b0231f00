/*
 * Implements both ArrowEffect hit callbacks with empty bodies, so this effect adds no behaviour.
 */
package com.gmail.l0g1clvl.MoArrows.arrows;

import com.gmail.l0g1clvl.MoArrows.MoArrows;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

public class PiercingArrowEffect implements ArrowEffect {

	private MoArrows plugin;
	
	/**
	 * Empty body: an entity hit triggers no extra action here.
	 */
	@Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
	}

	@Override
	public void onGroundHitEvent(Arrow arrow) {
		//Allow things to happen naturally
	}

}
