// Stand-in for the Bukkit API (org.bukkit.potion.PotionEffectType), not the API.
package org.bukkit.potion;

public enum PotionEffectType {
	HEAL, HARM
}
