// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory), not the API: a list of stacks.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public void addItem(ItemStack... stacks) {
		// Appends a copy of each stack, unlike Bukkit, which merges into partial stacks and
		// returns what did not fit.
		for (ItemStack stack : stacks)
			items.add(new ItemStack(stack.getTypeId(), stack.getAmount()));
	}

	// True when the stacks of this id add up to at least amount
	public boolean contains(int materialId, int amount) {
		for (ItemStack item : items)
			if (item.getTypeId() == materialId)
				amount -= item.getAmount();
		return amount <= 0;
	}

	// Takes each stack's amount of its id, as far as there is any
	public void removeItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			int left = stack.getAmount();
			for (ItemStack item : new ArrayList<ItemStack>(items)) {
				if (item.getTypeId() != stack.getTypeId() || left == 0)
					continue;
				int taken = Math.min(left, item.getAmount());
				left -= taken;
				item.setAmount(item.getAmount() - taken);
				if (item.getAmount() == 0)
					items.remove(item);
			}
		}
	}

	public List<ItemStack> getContents() {
		return items;
	}
}
