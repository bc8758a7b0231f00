/*
 * Moves a living entity hit by the arrow to where its shooter stands, then removes the arrow;
 * other targets and ground hits do nothing.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/**
 * Teleports a living target to the shooter's position and removes the arrow.
 */
public class PullArrowEffect implements ArrowEffect {

	private MagicArrows magicArrows;
	
	public PullArrowEffect() {
		magicArrows = MagicArrows.magicArrows;
	}

	@Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
		if (target instanceof LivingEntity) {
			// Passing the shooter entity sends the target to the shooter's current location,
			// keeping none of its own position.
			target.teleport(arrow.getShooter());
			arrow.remove();
			return;
		}
	}

	@Override
	public void onGroundHitEvent(Arrow arrow) {
	}
}
