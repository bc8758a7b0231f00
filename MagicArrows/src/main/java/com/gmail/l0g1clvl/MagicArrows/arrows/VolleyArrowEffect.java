/*
 * Starts a VolleyEffect centred on the arrow whenever it hits an entity or the ground. The
 * scheduler runs it at once and then every 2 ticks.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.Bukkit;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;

public class VolleyArrowEffect implements ArrowEffect {

	private MagicArrows magicArrows;

	public VolleyArrowEffect() {
		magicArrows = MagicArrows.magicArrows;
	}

	@Override
	public void onEntityHitEvent(Arrow arrow, Entity target) {
		VolleyEffect ve = new VolleyEffect(arrow, arrow.getWorld());
		// The task id is stored so the VolleyEffect can cancel itself. Each hit starts its own
		// separate task.
		ve.setId(Bukkit.getServer().getScheduler()
				.scheduleSyncRepeatingTask(magicArrows, ve, 0L, 2L));
	}

	@Override
	public void onGroundHitEvent(Arrow arrow) {
		VolleyEffect ve = new VolleyEffect(arrow, arrow.getWorld());
		ve.setId(Bukkit.getServer().getScheduler()
				.scheduleSyncRepeatingTask(magicArrows, ve, 0L, 2L));
	}
}
