/*
 * Implemented by each magic effect; EntityListener builds one for each tracked arrow and calls
 * onEntityHitEvent or onGroundHitEvent, never both.
 */
package com.gmail.l0g1clvl.MoArrows.arrows;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

/**
 * What an arrow type does when its arrow hits an entity or lands on the ground.
 */
public interface ArrowEffect {

	public void onEntityHitEvent(Arrow arrow, Entity target);

	public void onGroundHitEvent(Arrow arrow);
}
