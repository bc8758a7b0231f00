/*
 * Enumerates the eleven arrow kinds, with Normal first at ordinal zero.
 */
package com.gmail.l0g1clvl.MoArrows.arrows;

public enum ArrowType {
	Normal, Razor, Piercing, Lightning, Fire, Explosive, Poison, Slow, Net, Teleport, Doombringer
}
