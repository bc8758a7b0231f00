/*
 * An empty ArrowEffect template: the constructor stores the plugin instance, and both the
 * entity-hit and ground-hit handlers have empty bodies.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

public class SampleArrowEffect implements ArrowEffect {

	private MagicArrows magicArrows;

	public SampleArrowEffect() {
		this.magicArrows = MagicArrows.magicArrows;
	}

	@Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
	}

	@Override
	public void onGroundHitEvent(Arrow arrow) {
	}
}
