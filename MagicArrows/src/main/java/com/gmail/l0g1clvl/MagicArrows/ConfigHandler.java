/*
 * Builds the default config text, writes it to the data folder only when no config.yml exists, and
 * parses the file into data. getConfig must succeed before getValues, because getValues reads data
 * and copies each setting into MagicArrows' static fields. It also rebuilds the disabled-arrow
 * list and the per-type material stacks. If reading throws, data keeps whatever an earlier call
 * loaded, so getConfig then reports that earlier data as loaded.
 */
package com.gmail.l0g1clvl.MagicArrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

/**
 * Writes a default config.yml on first run, parses it with SnakeYAML into data, and reads data
 * into MagicArrows' static fields.
 */
public class ConfigHandler {

	/**
	 * Read once when the handler is built, so MagicArrows.magicArrows must already be set or every
	 * getDataFolder call below fails.
	 */
	private MagicArrows magicArrows = MagicArrows.magicArrows;
	/**
	 * Shared between getConfig and getValues; it is null until a load gives a non-empty document.
	 */
	private LinkedHashMap<String, Object> data;
	private String defaultConfigFile;

	//create the plugin's data directory if it does not exist yet
	private boolean createDataDirectory() {
		File file = magicArrows.getDataFolder();
		if (!file.isDirectory())
			if (!file.mkdirs())
				return false;
		return true;
	}

	//get the config.yml data, writing a default config.yml if none exists; true when it loaded
	public boolean getConfig() {
		// The platform line separator, so the written file uses the local line ending.
		String eol = System.getProperty("line.separator");
		// Cooldowns and materials are keyed by the arrow type's lower-case name.
		defaultConfigFile = "# Amplifier of the instant potion that Heal and Harm arrows give their target" + eol +
				"heal-multiplier: 1" + eol +
				"harm-multiplier: 1" + eol +
				"# Share of a Sap arrow's damage that heals the shooter" + eol +
				"sap-multiplier: 0.5" + eol +
				"# How long (in seconds) water, ice and capture blocks stay" + eol +
				"water-duration: 5" + eol +
				"ice-duration: 3" + eol +
				"capture-duration: 5" + eol +
				"# Block id that Capture arrows shut their target in" + eol +
				"capture-material: 30" + eol +
				"# Volley arrows rain within this many blocks of the spot, for this many seconds" + eol +
				"volley-radius: 5" + eol +
				"volley-duration: 3" + eol +
				"# How hard Push arrows fling their target away and up" + eol +
				"push-power: 2" + eol +
				"# Wall arrows raise a wall of block id wall-material, 2 x wall-h-radius wide and" + eol +
				"# wall-v-radius high, for wall-duration seconds" + eol +
				"wall-h-radius: 5" + eol +
				"wall-v-radius: 4" + eol +
				"wall-material: 4" + eol +
				"wall-duration: 10" + eol +
				"# Cooldown (in half seconds) before an arrow type may be shot again" + eol +
				"cooldowns:" + eol +
				"    heal: 5" + eol +
				"    harm: 5" + eol +
				"    water: 5" + eol +
				"    ice: 10" + eol +
				"    sap: 5" + eol +
				"    capture: 15" + eol +
				"    volley: 30" + eol +
				"    push: 5" + eol +
				"    pull: 5" + eol +
				"    wall: 20" + eol +
				"# Arrow types that nobody may select, for example: [volley, wall]" + eol +
				"disabled-arrows: []" + eol +
				"# Items that one shot of an arrow type takes from the inventory: item id and amount," + eol +
				"# more items separated by commas, for example: 331 2, 348 1" + eol +
				"materials:" + eol +
				"    heal: 382 1" + eol +
				"    harm: 376 1" + eol +
				"    water: 374 1" + eol +
				"    ice: 332 2" + eol +
				"    sap: 375 1" + eol +
				"    capture: 287 4" + eol +
				"    volley: 262 8" + eol +
				"    push: 289 1" + eol +
				"    pull: 341 1" + eol +
				"    wall: 4 8" + eol;
		// If the folder cannot be made, data is left as it was and only a warning is logged.
		if (createDataDirectory()) {
			Yaml yaml = new Yaml();
			File configFile = new File(magicArrows.getDataFolder().getAbsolutePath() + File.separator + "config.yml");
			try {
				// The default is written only when no file exists, so edits are kept.
				if (!configFile.exists()) {
					MagicArrows.log.info("[" + magicArrows.getDescription().getName() + "]" + " Created new config.yml");
					configFile.createNewFile();

					// An unwritable new file stays empty, SnakeYAML loads null from it, and
					// getConfig returns false.
					if (configFile.canWrite()) {
						FileOutputStream fo = new FileOutputStream(configFile);
						fo.write(defaultConfigFile.getBytes());
						fo.flush();
						fo.close();
					}
				}
				FileInputStream fs = new FileInputStream(configFile);
				//load the config file
				data = yaml.load(fs);
				fs.close();
				if (data == null)
					MagicArrows.log.warning(magicArrows.getDescription().getName() + " could not load " + magicArrows.getDescription().getName() + "/config.yml");
			} catch (IOException e) {
				MagicArrows.log.warning("Error reading " + magicArrows.getDescription().getName() + "/config.yml + (" + e.getMessage() + ")");
			}
		} else {
			MagicArrows.log.warning(magicArrows.getDescription().getName() + " could not find or create a configuration file!");
		}
		// True also when an earlier call loaded data and this call failed with an IOException.
		return data != null;
	}

	//read the loaded settings into MagicArrows' static fields
	public void getValues() {
		// Every key must be present with a numeric value, or getInt throws and the fields after it
		// keep their old values.
		MagicArrows.healMultiplier = getInt(data, "heal-multiplier");
		MagicArrows.harmMultiplier = getInt(data, "harm-multiplier");
		// Read as a double; a whole number such as 1 also works, since any Number is accepted.
		MagicArrows.sapMultiplier = ((Number) data.get("sap-multiplier")).doubleValue();
		MagicArrows.waterDuration = getInt(data, "water-duration");
		MagicArrows.iceDuration = getInt(data, "ice-duration");
		MagicArrows.captureDuration = getInt(data, "capture-duration");
		MagicArrows.captureMaterial = getInt(data, "capture-material");
		MagicArrows.volleyRadius = getInt(data, "volley-radius");
		MagicArrows.volleyDuration = getInt(data, "volley-duration");
		MagicArrows.pushPower = getInt(data, "push-power");
		MagicArrows.wallHRadius = getInt(data, "wall-h-radius");
		MagicArrows.wallVRadius = getInt(data, "wall-v-radius");
		MagicArrows.wallMaterial = getInt(data, "wall-material");
		MagicArrows.wallDuration = getInt(data, "wall-duration");

		// A missing cooldowns section makes the first getInt below throw a NullPointerException.
		Map<String, Object> cooldowns = (Map<String, Object>) data.get("cooldowns");
		MagicArrows.healCooldown = getInt(cooldowns, "heal");
		MagicArrows.harmCooldown = getInt(cooldowns, "harm");
		MagicArrows.waterCooldown = getInt(cooldowns, "water");
		MagicArrows.iceCooldown = getInt(cooldowns, "ice");
		MagicArrows.sapCooldown = getInt(cooldowns, "sap");
		MagicArrows.captureCooldown = getInt(cooldowns, "capture");
		MagicArrows.volleyCooldown = getInt(cooldowns, "volley");
		MagicArrows.pushCooldown = getInt(cooldowns, "push");
		MagicArrows.pullCooldown = getInt(cooldowns, "pull");
		MagicArrows.wallCooldown = getInt(cooldowns, "wall");

		// PlayerListener compares these with the type's lower-case name.
		MagicArrows.removedArrows = new ArrayList<String>();
		// An empty list such as [] leaves no type disabled; each entry goes through toString, so
		// non-string items are accepted.
		for (Object arrow : (List<Object>) data.get("disabled-arrows"))
			MagicArrows.removedArrows.add(arrow.toString().toLowerCase());

		// "331 2, 348 1" gives two stacks: 2 of item 331 and 1 of item 348.
		MagicArrows.removedItemStacks.clear();
		Map<String, Object> materials = (Map<String, Object>) data.get("materials");
		for (Map.Entry<String, Object> entry : materials.entrySet()) {
			// A value such as "4 8" gives one stack. A lone number such as 4 parses to a
			// one-element idAmount, and reading index 1 then throws.
			String[] stacks = entry.getValue().toString().split(",");
			ItemStack[] itemStacks = new ItemStack[stacks.length];
			for (int i = 0; i < stacks.length; i++) {
				// Trimming first stops the space after a comma from giving an empty id token; " +"
				// lets ids and amounts be split by any number of spaces.
				String[] idAmount = stacks[i].trim().split(" +");
				itemStacks[i] = new ItemStack(Integer.parseInt(idAmount[0]), Integer.parseInt(idAmount[1]));
			}
			MagicArrows.removedItemStacks.put(entry.getKey().toLowerCase(), itemStacks);
		}
	}

	/**
	 * Accepts any Number and truncates, so 2.7 becomes 2. A missing key gives null and throws a
	 * NullPointerException.
	 */
	private int getInt(Map<String, Object> section, String key) {
		return ((Number) section.get(key)).intValue();
	}
}
