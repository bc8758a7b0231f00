/*
 * Uses the player's active MagicArrows type as a key into MagicArrows.removedItemStacks, then
 * checks or takes those stacks from the player's inventory. Everything is checked before anything
 * is taken.
 */
package com.gmail.l0g1clvl.MagicArrows;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Checks and takes the items that one shot of the player's active arrow type costs.
 */
public class MaterialHandler {

	private MagicArrows magicArrows = MagicArrows.magicArrows;

	// Null for a type that takes nothing, such as Normal
	private ItemStack[] getMaterials(Player player) {
		// The player must already have an entry in activeArrowType. The type name is lower-cased,
		// so Heal looks up "heal", which the default config sets to 382 1.
		return MagicArrows.removedItemStacks.get(MagicArrows.activeArrowType.get(player).toString().toLowerCase());
	}

	//true when the inventory holds every stack the active type takes
	public boolean hasMaterials(Player player) {
		ItemStack[] materials = getMaterials(player);
		if (materials != null)
			for (ItemStack stack : materials)
				if (!player.getInventory().contains(stack.getTypeId(), stack.getAmount()))
					return false;
		return true;
	}

	//takes the stacks and returns true, or takes nothing and returns false when any is missing
	public boolean removeMaterials(Player player) {
		if (!hasMaterials(player))
			return false;
		ItemStack[] materials = getMaterials(player);
		if (materials != null)
			player.getInventory().removeItem(materials);
		return true;
	}
}
