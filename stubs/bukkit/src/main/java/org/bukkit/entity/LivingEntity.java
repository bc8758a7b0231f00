// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity), not the API: health from 0 to 20.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private int health = 20;
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();

	public LivingEntity(String name, Location location) {
		super(name, location);
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		if (health < 0 || health > 20)
			throw new IllegalArgumentException("Health must be between 0 and 20");
		this.health = health;
	}

	public void damage(int amount) {
		// No damage event is called here, unlike Bukkit, whose damage fires an EntityDamageEvent.
		health = Math.max(0, health - amount);
	}

	// HEAL and HARM act at once: 4 and 6 points, doubled for each amplifier level
	public boolean addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		int points = (effect.getType() == PotionEffectType.HEAL ? 4 : -6) << effect.getAmplifier();
		health = Math.max(0, Math.min(20, health + points));
		return true;
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}
}
