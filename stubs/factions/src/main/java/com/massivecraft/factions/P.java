// Stand-in for the Factions plugin (com.massivecraft.factions.P), not the plugin: its plugin.yml names it Factions.
package com.massivecraft.factions;

import org.bukkit.plugin.java.JavaPlugin;

public class P extends JavaPlugin {
}
