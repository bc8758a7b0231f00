package com.gmail.l0g1clvl.NoobList;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NoobList extends JavaPlugin
{

	public static Logger log;
	public ConfigHandler config;
	public static NoobList noobList;
	public static CommandHandler commandHandler;

	// constructor
	public NoobList() {
		log = Logger.getLogger("minecraft");
		// Set in the constructor, before onEnable, so that field initializers in the handler and
		// listener classes can read the static instance.
		noobList = this;
	}
	//on server enable
	public void onEnable() {
		//do config setup
		config = new ConfigHandler();
		//command handler
		commandHandler = new CommandHandler();
		//event listener for player joins
		getServer().getPluginManager().registerEvents(new PlayerListener(),this);
		//route /nooblist to the command handler
		this.getCommand("nooblist").setExecutor(commandHandler);
		//grab config file
		config.getConfig();
	}
	
	//gets the list of noobs!
	public void getNoobs(Player sender, String value, String type) {
		//Date will be yyyy/MM/dd HH:mm:ss
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		//grab the current time and date
		Calendar dateLimit = new GregorianCalendar();
		//get the player's join date/time
		Calendar joinDate = new GregorianCalendar();
		//prepare to read the config data
		Map<String, Object> configValues = new HashMap<String, Object>();
		//bring the dates into a nicer format
		Date dateParse = new Date();
		//a counter
		int numPlayers = 0;
		//grab the player join times from the config
		configValues =  noobList.getConfig().getConfigurationSection("player-join-times").getValues(false);
		Iterator it = configValues.entrySet().iterator();
		sender.sendMessage(ChatColor.GREEN + "-----------------------------------");

		while(it.hasNext()){
			Map.Entry pairs = (Map.Entry)it.next();
			//check if the date was from before NoobList was installed.
			if (pairs.getValue().toString().contains("unavailable")){
				//the date is unavailable, should not be included.
			} else {
				//format the date
				try {
					dateParse = dateFormat.parse((String) pairs.getValue());
					joinDate.setTime(dateParse);
				}
				catch(ParseException e){
				}
				//start each comparison from the current time
				dateLimit.setTime(new Date());
				//check if hours (h) are listed, or days (d) are listed
				//Hours are dealt with first. All time intervals are in the past (before), after finding the Calendar object,
				//it needs to be multiplied by -1.
				//subtract hours if h can be found.
				if (type.contains("h")){
					// The count is negated so that add() moves the cutoff into the past. "12 h"
					// puts it 12 hours before now. The parse cannot fail here because
					// CommandHandler has already checked the value with isInteger.
					int hours = -Integer.parseInt(value);
					//hours work off (Calendar.HOUR)
					dateLimit.add(Calendar.HOUR, hours);

					// Strictly later than the cutoff. A join exactly at the cutoff is not listed.
					if(joinDate.compareTo(dateLimit) > 0){
						sender.sendMessage(ChatColor.GREEN.toString() + pairs.getKey() + " joined " + pairs.getValue());
						numPlayers++;
					}
				} else {
					// Any unit without "h" is taken as days. CommandHandler only passes units
					// containing exactly one of "h" or "d".
					int days = -Integer.parseInt(value);
					dateLimit.add(Calendar.DATE, days);

					if(joinDate.compareTo(dateLimit) > 0){
						sender.sendMessage(ChatColor.GREEN.toString() + pairs.getKey() + " joined " + pairs.getValue());
						numPlayers++;
					}
				}
			}
			it.remove();
		}
		// numPlayers counts only listed entries, so "unavailable" entries never affect the total.
		if(numPlayers == 0){
			sender.sendMessage(ChatColor.GREEN + "No players have joined within that time period.");
			sender.sendMessage(ChatColor.GREEN + "-----------------------------------");
		} else {
			sender.sendMessage(ChatColor.GREEN + "A total of " + numPlayers + " new players have joined in that time period.");
			sender.sendMessage(ChatColor.GREEN + "-----------------------------------");
		}
	}
	
	
	
}
