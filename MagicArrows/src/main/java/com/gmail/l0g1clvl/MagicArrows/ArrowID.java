/*
 * Entry that MagicArrows.arrowList keeps for each tracked arrow; EntityListener finds it by
 * entityId, removes it and builds the effect for its type.
 */
package com.gmail.l0g1clvl.MagicArrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows.ArrowType;

import org.bukkit.entity.Player;

/**
 * One magic arrow in flight: its entity id, its type, and who shot it and how.
 */
public class ArrowID {

	int entityId;
	ArrowType type;
	double distance;
	Player shooter;
	boolean sneaking;

	public ArrowID(int entityId, ArrowType type, double distance, Player shooter, boolean sneaking) {
		this.entityId = entityId;
		this.type = type;
		this.distance = distance;
		this.shooter = shooter;
		this.sneaking = sneaking;
	}
}
