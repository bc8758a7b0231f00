/*
 * Heals the shooter by a share of the damage last dealt to the hit entity, with health capped at
 * 20. Ground hits do nothing.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

public class SapArrowEffect implements ArrowEffect {

	private MagicArrows magicArrows;

	public SapArrowEffect() {
		magicArrows = MagicArrows.magicArrows;
	}

	@Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
		// The share is floored: damage 7 with a sapMultiplier of 0.5 gives 3. A shooter at 18
		// health plus 3 would exceed 20, so health is set to 20.
		int damage = (int) Math.floor((target.getLastDamageCause().getDamage() * MagicArrows.sapMultiplier));
		if (arrow.getShooter().getHealth() + damage > 20) {
			arrow.getShooter().setHealth(20);
		} else {
			if (arrow.getShooter().getHealth() == 0) {
				return;
			} else {
				arrow.getShooter().setHealth(arrow.getShooter().getHealth() + damage);
			}
		}
	}

	@Override
	public void onGroundHitEvent(Arrow arrow) {
	}
}
