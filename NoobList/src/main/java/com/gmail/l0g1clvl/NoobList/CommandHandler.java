/*
 * Handles the /nooblist command for players. An integer and an h or d unit asks NoobList.getNoobs
 * for recent joiners, "join" looks a lowercased name up in the player-join-times config section,
 * and "help" and "version" print fixed text. Non-player senders and unmatched commands still
 * return true, so Bukkit never prints the command's usage text. The integer form is chosen by
 * isInteger.
 */
package com.gmail.l0g1clvl.NoobList;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {

	private NoobList noobList = NoobList.noobList;

	/*
	 * CommandHandler: Handles all commands called by a player.
	 */
	public boolean onCommand(CommandSender sender, 
			Command cmd,
			String commandLabel, 
			String[] args){
		// Console and other non-player senders get no reply at all.
		if (sender instanceof Player){
			Player player = (Player) sender;

			if ((cmd.getName().equalsIgnoreCase("nooblist") && player.hasPermission("nooblist.list"))) {
				//Check for too few arguments. Current possibilities are
				// /nooblist [integer] [h/d]
				// /nooblist join [player]
				if (args.length >=1) {
					//look for possibility 1
					if (isInteger(args[0]) && player.hasPermission("nooblist.list")){
						// The unit must contain exactly one of "d" or "h": "12 h" and "3 days"
						// pass, while "12 hd" or a missing second argument get the format error.
						// getNoobs then counts hours for any unit containing "h" and days
						// otherwise.
						if (args.length >= 2 && ((args[1].contains("d") && !args[1].contains("h")) || (!args[1].contains("d") && args[1].contains("h")))){
							noobList.getNoobs(player, args[0], args[1]);
						} else {
							sender.sendMessage(ChatColor.RED + "Invalid time format. See /nooblist help.");
						}
                    //Look for possibility 2
					} else if (args[0].equalsIgnoreCase("join") && player.hasPermission("nooblist.list")) {
						//Check the player-join-times section in config.yml for the player's name
						Set<String> playerKeys = noobList.getConfig().getConfigurationSection("player-join-times").getKeys(false);
						// Keys are stored lowercased, so "/nooblist join Steve" matches the key
						// "steve". The length check comes first so that a bare "join" reports a
						// missing player instead of indexing past the array.
						if (args.length >= 2 && playerKeys.contains(args[1].toLowerCase())) {
							//If key exists, grab the value.
							String joinTime = noobList.getConfig().getConfigurationSection("player-join-times").getString(args[1].toLowerCase());
							//if value is unavailable, tell the user how to find the information
							if (joinTime.contains("unavailable")) {
								// writeExistingPlayers stores a placeholder containing
								// "unavailable" in place of a date for players who were already in
								// the world folder.
								sender.sendMessage(ChatColor.GREEN + "That player joined before NoobList was installed.");
								sender.sendMessage(ChatColor.GREEN + "Check the creation date of their .dat file for this information.");
							} else {
								sender.sendMessage(ChatColor.GREEN + args[1] + " joined " + joinTime);
							}
						} else {
							sender.sendMessage(ChatColor.RED + "Player not found!");
						}
					//help page	
					} else if (args[0].equalsIgnoreCase("help") && player.hasPermission("noobList.help")) {
						sender.sendMessage(ChatColor.GREEN + "----Command reference----");
						sender.sendMessage(ChatColor.GREEN + "/nooblist [integer] <h/d> - shows all new players within");
						sender.sendMessage(ChatColor.GREEN + "        the specified time interval of hours or days.");
						sender.sendMessage(ChatColor.GREEN + "        Example: /nooblist 12 h");
						sender.sendMessage(ChatColor.GREEN + "        This will show all new users in the past 12 hours.");
						sender.sendMessage(ChatColor.GREEN + "/nooblist join [playername] - shows when a player joined.");
						sender.sendMessage(ChatColor.GREEN + "/nooblist version - displays NoobList version");
						sender.sendMessage(ChatColor.GREEN + "/nooblist help - shows this page");
						sender.sendMessage(ChatColor.GREEN + "-------------------------");
					//version command
					} else if (args[0].equalsIgnoreCase("version") && player.hasPermission("noobList.help")) {
						sender.sendMessage(ChatColor.GREEN + "This server is currently running NoobList v" + noobList.getDescription().getVersion());
					} else {
						sender.sendMessage(ChatColor.RED + "NoobList command error: command not recognized");
						sender.sendMessage(ChatColor.RED + "Do you have permission to use this?");
					}
					// Every subcommand ends here with true, including unrecognised ones, which
					// have already been sent their own error message.
					return true;
				//command error
				} else {
					sender.sendMessage(ChatColor.RED + "NoobList command error: too few arguments");
					sender.sendMessage(ChatColor.RED + "See /nooblist help for more info.");
					return true;
				}
			}
			return true;
		}
		return true;
	}

	//returns an array of six "0" strings
	public String[] parseTimeDate(String player){
		String[] parse = new String[6];
		//Fill every entry with "0".
		for (int i =0; i < 6; i++){
			parse[i]="0";
		}
		return parse;
	}

	//check for integer
	public boolean isInteger(String input){
		try{
			// parseInt accepts a leading sign, so "-5" passes. "12.5", values outside the int
			// range and null all return false.
			Integer.parseInt(input);
			return true;
		} catch (Exception e){
			return false;
		}
	}
}
