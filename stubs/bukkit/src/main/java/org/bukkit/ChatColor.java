// Stand-in for the Bukkit API (org.bukkit.ChatColor), not the API.
package org.bukkit;

public enum ChatColor {
	/**
	 * This stub has only four colours, while Bukkit's ChatColor also has the others, such as WHITE
	 * and BOLD.
	 */
	AQUA('b'), GRAY('7'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
