// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack), not the API: the old API's int ids.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int type;
	private int amount;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public int getTypeId() {
		return type;
	}

	public Material getType() {
		return Material.getMaterial(type);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		// Bukkit prints ItemStack{TYPE x amount} instead.
		return type + "x" + amount;
	}
}
