package com.gmail.l0g1clvl.MoArrows.arrows;

import com.gmail.l0g1clvl.MoArrows.MoArrows;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

/**
 * Neither hook adds any action, so hits and landings keep the default arrow behaviour.
 */
public class PiercingArrowEffect implements ArrowEffect {

	private MoArrows plugin;
	
	@Override
	public void onEntityHitEvent(Arrow entity, Entity hit) {
	}

	@Override
	public void onGroundHitEvent(Arrow entity) {
		//Allow things to happen naturally
	}

}
