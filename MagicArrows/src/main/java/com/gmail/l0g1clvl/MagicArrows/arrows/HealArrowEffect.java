/*
 * Heals a hit entity with a HEAL potion effect lasting one tick, using healMultiplier as the
 * amplifier; amplifier 0 is level I. Ground hits do nothing.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HealArrowEffect implements ArrowEffect {

	private MagicArrows magicArrows;
	
	public HealArrowEffect() {
		magicArrows = MagicArrows.magicArrows;
	}

    @Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
        // A non-living target makes this cast throw ClassCastException.
        LivingEntity e = (LivingEntity) target;
        e.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, MagicArrows.healMultiplier));
	}

	@Override
	public void onGroundHitEvent(Arrow arrow) {
	}
}
