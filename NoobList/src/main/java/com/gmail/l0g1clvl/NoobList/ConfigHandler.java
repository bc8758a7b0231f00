package com.gmail.l0g1clvl.NoobList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.yaml.snakeyaml.Yaml;

public class ConfigHandler {

	/**
	 * Same construction-order dependency as the other handlers, since the static plugin instance
	 * must already be set.
	 */
	private NoobList noobList = NoobList.noobList;
	private LinkedHashMap<String, LinkedHashMap> data;
	private String defaultConfigFile;
	//create the plugin's data directory if it does not exist yet
	private boolean createDataDirectory() {

		File file = noobList.getDataFolder();
		if (!file.isDirectory())
		{
			if (!file.mkdirs())
				return false;

		}
		return true;
	}
	//get the config.yml data, writing a default config.yml if none exists
	public void getConfig()
	{

		String eol = System.getProperty("line.separator");
		// Other classes read the player-join-times section directly, so the default file must
		// create that section. The sample entry uses the same "unavailable" text that the
		// join-time code skips.
		defaultConfigFile = "# Edit the world name below to where the noobs first spawn." + eol + 
				"# Do not change any other information in this file!" + eol +
				"# If a player joined before this plugin was installed, it will" + eol +
				"# list the join date as unavailable." + eol +
				"world-name: world" + eol + 
				"player-join-times: " + eol + 
				"        notch: (Player join date/time is unavailable.)" + eol ;
		//create the config.yml
		if (createDataDirectory())
		{
			Yaml yaml = new Yaml();
			File configFile = new File(noobList.getDataFolder().getAbsolutePath() + File.separator + "config.yml");

			try
			{
				// The default is written only when no file exists, so edits to an existing
				// config.yml are kept.
				if (!configFile.exists())
				{
					NoobList.log.info("[" + noobList.getDescription().getName() + "]" + " Created new config.yml");
					configFile.createNewFile();

					if (configFile.canWrite())
					{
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

				// SnakeYAML returns null for an empty document, and that case is only logged.
				if (data == null)
				{
					NoobList.log.warning(noobList.getDescription().getName() + " could not load " + noobList.getDescription().getName() + "/config.yml");
				}

			}


			catch (IOException e)
			{

				NoobList.log.warning("Error reading " + noobList.getDescription().getName() + "/config.yml + (" + e.getMessage() + ")");

			}

		}
		else
		{
			NoobList.log.warning(noobList.getDescription().getName() + " could not find or create a configuration file!");
		}
		//write the currently existing players to the config.
		writeExistingPlayers();

	}
	/*
	 * when noobList is first installed, players who are already there will get their join time in the config set to "unavailable."
	 */
	public void writeExistingPlayers(){

		String[] parse = new String[2];
		String unknown = "(Player join date/time is unavailable.)";
		// String.split takes a regex, so the period is escaped. "Steve.dat" splits into "Steve"
		// and "dat".
		String delimPeriod = "[.]";
		String worldName = noobList.getConfig().getString("world-name");
		// The players folder is looked up under the world named in world-name, so that world must
		// be loaded.
		String path = noobList.getServer().getWorld(worldName).getWorldFolder() + File.separator + "players" + File.separator;
		File folder = new File(path);
		File[] listOfFiles = folder.listFiles();
		//the players folder may not exist yet
		if (listOfFiles == null){
			// File.listFiles returns null when the folder is missing or not a directory, and an
			// empty array lets the loop run zero times.
			listOfFiles = new File[0];
		}
		
		for (int i =0; i < listOfFiles.length; i++){
			if (listOfFiles[i].isFile()){
				String fileName = listOfFiles[i].getName();
				if (fileName.endsWith(".dat")){
					//split the name
					parse = fileName.split(delimPeriod);
					//check if the player already exists in the config
					if(!noobList.getConfig().getConfigurationSection("player-join-times").getKeys(false).contains(parse[0].toLowerCase())){
						//they don't exist. set their join time as unavailable.
						noobList.getConfig().getConfigurationSection("player-join-times").set(parse[0].toLowerCase(), unknown);
						noobList.saveConfig();

					}
				}
			}
		}
		//save the config
		noobList.saveConfig();

	}
}
