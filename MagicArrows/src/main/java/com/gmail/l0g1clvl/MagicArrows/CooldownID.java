/*
 * Records when a player fired an arrow type and how long that type stays blocked; the shot
 * listener refuses the type until time plus cooldown is reached.
 */
package com.gmail.l0g1clvl.MagicArrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows.ArrowType;

public class CooldownID {

	private MagicArrows magicArrows = MagicArrows.magicArrows;

	long time = 0;
	ArrowType type = ArrowType.Normal;
	long cooldown = 0;

	public CooldownID(ArrowType aType, long curTime) {
		this.time = curTime; 
		this.type = aType;

		// Each configured cooldown is scaled by 10: healCooldown 5 gives 50, so a Heal shot at
		// time 1000 is blocked until 1050; Normal gets 0.
		switch(type) {

		case Normal:	this.cooldown = 0;
		break;
		case Heal:		this.cooldown = magicArrows.healCooldown * 10;
		break;
		case Harm:		this.cooldown = magicArrows.harmCooldown * 10;
		break;
		case Water:		this.cooldown = magicArrows.waterCooldown * 10;
		break;
		case Ice:		this.cooldown = magicArrows.iceCooldown * 10;
		break;
		case Sap:		this.cooldown = magicArrows.sapCooldown * 10;
		break;
		case Capture:	this.cooldown = magicArrows.captureCooldown * 10;
		break;
		case Volley:	this.cooldown = magicArrows.volleyCooldown * 10;
		break;
		case Push:		this.cooldown = magicArrows.pushCooldown * 10;
		break;
		case Pull:		this.cooldown = magicArrows.pullCooldown * 10;
		break;
		case Wall:		this.cooldown = magicArrows.wallCooldown * 10;
		break;

		}
	}
}
