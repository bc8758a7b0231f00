/*
 * Answers the plugin's command and always returns true, so Bukkit never adds its own usage text.
 * The reload path needs a first argument of "reload" in any case and the magicarrows.reload
 * permission. A reload without that permission gets the command reference rather than an error.
 */
package com.gmail.l0g1clvl.MagicArrows;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor {

	private MagicArrows magicArrows = MagicArrows.magicArrows;

	/*
	 * CommandHandler: /magicarrows reload reads config.yml again; anything else shows the command reference.
	 */
	public boolean onCommand(CommandSender sender,
			Command cmd,
			String commandLabel,
			String[] args){
		if (args.length >= 1 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("magicarrows.reload")) {
			// getValues runs only after getConfig reports a load, because getValues reads the
			// loaded data and would fail on null.
			if (MagicArrows.configHandler.getConfig()) {
				MagicArrows.configHandler.getValues();
				sender.sendMessage(ChatColor.GREEN + "MagicArrows config.yml reloaded.");
			} else {
				sender.sendMessage(ChatColor.RED + "MagicArrows could not load config.yml!");
			}
		} else {
			sender.sendMessage(ChatColor.GREEN + "----Command reference----");
			sender.sendMessage(ChatColor.GREEN + "Hold arrows and left-click to select the next arrow type,");
			sender.sendMessage(ChatColor.GREEN + "        or sneak and left-click for the one before.");
			sender.sendMessage(ChatColor.GREEN + "/magicarrows reload - reloads config.yml");
			sender.sendMessage(ChatColor.GREEN + "/magicarrows help - shows this page");
			sender.sendMessage(ChatColor.GREEN + "-------------------------");
		}
		return true;
	}
}
