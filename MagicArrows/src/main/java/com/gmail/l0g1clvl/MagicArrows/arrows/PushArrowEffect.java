/*
 * Knocks a hit entity away from the shooter. The vector from shooter to target, plus pushPower
 * upward, is normalised and scaled to pushPower, and then its Y is set to pushPower.
 */
package com.gmail.l0g1clvl.MagicArrows.arrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows;
import com.gmail.l0g1clvl.MoArrows.arrows.ArrowEffect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class PushArrowEffect implements ArrowEffect {

    private MagicArrows magicArrows;

    public PushArrowEffect() {
        magicArrows = MagicArrows.magicArrows;
    }

    @Override
    public void onEntityHitEvent(Arrow arrow, Entity target) {
        // For example, with offset (3, 0, 4) and pushPower 2, (3, 2, 4) normalised and doubled is
        // about (1.11, 0.74, 1.49), and Y then becomes 2.
        Vector v = target.getLocation().toVector().subtract(arrow.getShooter().getLocation().toVector())
                .add(new Vector(0, MagicArrows.pushPower, 0)).normalize().multiply(MagicArrows.pushPower)
                .setY(MagicArrows.pushPower);
        target.setVelocity(v);
    }

    @Override
    public void onGroundHitEvent(Arrow arrow) {
    }
}
