// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin), not the API: the server hands a loaded plugin its parts before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ConfigurationSection config;

	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		// Unlike Bukkit, the name is not lowercased and a command owned by another plugin is still
		// returned.
		return server.getPluginCommand(name);
	}

	// Reads config.yml on the first call; a missing or empty file gives an empty config
	public ConfigurationSection getConfig() {
		// Unlike Bukkit, no defaults come from a config.yml inside the plugin jar.
		if (config == null) {
			Map<String, Object> map = null;
			try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
				map = new Yaml().load(in);
			} catch (IOException e) {
			}
			config = new ConfigurationSection(map != null ? map : new LinkedHashMap<String, Object>());
		}
		return config;
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dataFolder.mkdirs();
		try (Writer out = new FileWriter(new File(dataFolder, "config.yml"))) {
			new Yaml(options).dump(getConfig().getMap(), out);
		} catch (IOException e) {
			Logger.getLogger("minecraft").log(Level.SEVERE, "Could not save config.yml of " + description.getName(), e);
		}
	}
}
