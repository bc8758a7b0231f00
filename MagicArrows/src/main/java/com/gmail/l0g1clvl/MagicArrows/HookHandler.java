/*
 * Returns the plugin found under the name MoArrows at enable time, cast to MoArrows, or null when
 * it is absent or of another type.
 */
package com.gmail.l0g1clvl.MagicArrows;

import com.gmail.l0g1clvl.MoArrows.MoArrows;

public class HookHandler {

	private MagicArrows magicArrows = MagicArrows.magicArrows;

	private MoArrows getMoArrows() {
		if (MagicArrows.maPlugin != null) {
			if (MagicArrows.maPlugin instanceof MoArrows) {
				return (MoArrows)magicArrows.maPlugin; 
			}
		}
		return null;
	}

}
