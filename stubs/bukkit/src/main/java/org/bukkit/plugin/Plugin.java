// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin), not the API.
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();
}
