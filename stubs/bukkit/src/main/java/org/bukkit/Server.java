// Stand-in for the Bukkit API (org.bukkit.Server), not the API: a small server that loads plugins from their plugin.yml, keeps flat worlds and counts ticks.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	// Where what a player is told is printed as [NAME] message; null prints nothing
	public PrintStream out;

	// The server in this folder, with the world "world"
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
		createWorld("world");
	}

	public World createWorld(String name) {
		World world = new World(name, new File(folder, name));
		worlds.put(name, world);
		return world;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World getWorld(UUID uid) {
		for (World world : worlds.values())
			if (world.getUID().equals(uid))
				return world;
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// Reads each plugin jar's or classes folder's plugin.yml and constructs every main class, then enables them all
	public void load(File... files) throws Exception {
		URL[] urls = new URL[files.length];
		for (int i = 0; i < files.length; i++)
			urls[i] = files[i].toURI().toURL();
		// One class loader is shared by all plugins here, whereas Bukkit gives each plugin its own
		// class loader.
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
		for (File file : files) {
			URL yml = file.isDirectory() ? new File(file, "plugin.yml").toURI().toURL() : new URL("jar:" + file.toURI() + "!/plugin.yml");
			PluginDescriptionFile description;
			try (InputStream in = yml.openStream()) {
				description = new PluginDescriptionFile(new Yaml().<Map<String, Object>>load(in));
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
			plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
			pluginManager.addPlugin(plugin);
			// Aliases from the plugin.yml are not registered here, unlike Bukkit, where
			// getPluginCommand also finds a command by its alias.
			for (String command : description.getSection("commands").keySet())
				commands.put(command.toLowerCase(), new PluginCommand(command));
			plugins.add(plugin);
		}
		// No plugin's onLoad is called and depend or softdepend is not honoured here, unlike
		// Bukkit, which calls onLoad on each plugin before enabling any and enables dependencies
		// first.
		for (JavaPlugin plugin : plugins)
			plugin.onEnable();
	}

	// The player joins at 0.5 64 0.5 of the world
	public Player join(String name, World world) {
		Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		player.remove();
	}

	// The entity of that name (an arrow's name is its id) in any world
	public Entity getEntity(String name) {
		for (World world : worlds.values())
			for (Entity entity : world.entities)
				if (entity.getName().equals(name))
					return entity;
		return null;
	}

	// Each tick adds 1 to every world's full time and runs the tasks that fall due
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (World world : worlds.values())
				world.fullTime++;
			scheduler.tick();
		}
	}

	// A command line without its slash; a command's fault is logged, as Bukkit does
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			Logger.getLogger("minecraft").log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
			return false;
		}
	}

	public void told(Player player, String message) {
		if (out != null)
			out.println("[" + player.getName() + "] " + message.replaceAll("\u00A7.", ""));
	}
}
