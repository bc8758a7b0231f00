/*
 * Turns an arrow that hits an entity or lands into its magic effect. Both handlers call
 * takeEffect, which looks up the arrow's entity id in MagicArrows.arrowList, removes that entry
 * and builds a new effect object for its type. The entry is removed before the effect runs, so
 * whichever event comes first uses up the arrow and any later event for it finds nothing.
 */
package com.gmail.l0g1clvl.MagicArrows;

import com.gmail.l0g1clvl.MagicArrows.arrows.CaptureArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.HarmArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.HealArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.IceArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.PullArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.PushArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.SapArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.VolleyArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.WallArrowEffect;
import com.gmail.l0g1clvl.MagicArrows.arrows.WaterArrowEffect;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;

/**
 * Runs a tracked magic arrow's effect, once, when it hits an entity or lands on the ground.
 */
public class EntityListener implements Listener {

	private MagicArrows magicArrows = MagicArrows.magicArrows;

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		ArrowEffect effect = takeEffect(event.getDamager());
		if (effect != null) {
			// Bukkit records the hit as the last damage cause only after its listeners ran, and
			// SapArrowEffect reads this hit's damage there.
			event.getEntity().setLastDamageCause(event);
			effect.onEntityHitEvent((Arrow) event.getDamager(), event.getEntity());
		}
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		ArrowEffect effect = takeEffect(event.getEntity());
		if (effect != null)
			effect.onGroundHitEvent((Arrow) event.getEntity());
	}

	// Drops the arrow from arrowList and gives its type's effect; null for untracked and Normal arrows.
	private ArrowEffect takeEffect(Entity arrow) {
		// This is a linear search in which only the first entry with a matching id is used; the
		// method returns straight after remove, so the loop never steps on through the changed
		// list.
		for (ArrowID arrowID : MagicArrows.arrowList) {
			if (arrowID.entityId == arrow.getEntityId()) {
				MagicArrows.arrowList.remove(arrowID);
				switch (arrowID.type) {
				case Heal:		return new HealArrowEffect();
				case Harm:		return new HarmArrowEffect();
				case Water:		return new WaterArrowEffect();
				case Ice:		return new IceArrowEffect();
				case Sap:		return new SapArrowEffect();
				case Capture:	return new CaptureArrowEffect();
				case Volley:	return new VolleyArrowEffect();
				case Push:		return new PushArrowEffect();
				case Pull:		return new PullArrowEffect();
				case Wall:		return new WallArrowEffect();
				// Normal and any other type not listed: the entry is still removed, so the arrow
				// stays plain and later events ignore it too.
				default:		return null;
				}
			}
		}
		return null;
	}
}
