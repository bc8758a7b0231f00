/*
 * Plugin entry point whose static fields hold the shared state: each player's selected arrow type
 * and cooldown entries, the fired arrows being tracked, and the configured values. onEnable builds
 * the collections and handlers, registers the player and entity listeners, looks up the optional
 * MoArrows plugin, binds the magicarrows command, then loads config values.
 */
package com.gmail.l0g1clvl.MagicArrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class MagicArrows extends JavaPlugin {

	public static Logger log;
	public static Map<Player, ArrowType> activeArrowType;
	public static Random randomGenerator;
	public static List<ArrowID> arrowList;
	
	public static Plugin maPlugin;
	public static MagicArrows magicArrows;
	public static ConfigHandler configHandler;
	public static MaterialHandler materialHandler;
	private static CommandHandler comHandler;
	public static HookHandler hookHandler;
	
	public static List<String> removedArrows;
	public static Map<String, ItemStack[]> removedItemStacks; 
	
	/**
	 * Per player, holds at most one entry per non-Normal arrow type; the shot listener replaces an
	 * expired entry instead of adding a second.
	 */
	public static Map<Player, List<CooldownID>> cooldownList;

	public static boolean dualEffect;
	
	public static int healMultiplier, harmMultiplier, waterDuration, iceDuration, captureMaterial, captureDuration;
    public static int volleyRadius, wallHRadius, wallVRadius, pushPower, volleyDuration, wallDuration, wallMaterial; 
	/**
	 * Each cooldown is multiplied by 10 in CooldownID and compared against world full time, so 5
	 * becomes 50.
	 */
	public static int captureCooldown, harmCooldown, healCooldown, iceCooldown, pullCooldown, pushCooldown, sapCooldown, volleyCooldown, wallCooldown, waterCooldown; 
	public static double sapMultiplier;
	
	public enum ArrowType {
		Normal,
		Heal,
		Harm,
		Water,
		Ice,
		Sap,
		Capture,
		Volley,
		Push,
		Pull,
		Wall;
	}
			
	/**
	 * Handlers read MagicArrows.magicArrows in their field initializers, so this must be set
	 * before onEnable constructs them.
	 */
	public MagicArrows(){
		magicArrows = this;
	}
	//Methods
	public void onEnable() {
		log = Logger.getLogger("minecraft");
		
		activeArrowType = new HashMap<Player, ArrowType>();
		cooldownList = new HashMap<Player, List<CooldownID>>();
		removedItemStacks = new HashMap<String, ItemStack[]>();
		randomGenerator = new Random();
		arrowList = new ArrayList<ArrowID>();
		configHandler = new ConfigHandler();
		comHandler = new CommandHandler();
		hookHandler = new HookHandler();
		materialHandler = new MaterialHandler();
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		getServer().getPluginManager().registerEvents(new EntityListener(), this);
		
		// Null when no plugin named MoArrows is loaded.
		maPlugin = this.getServer().getPluginManager().getPlugin("MoArrows");
		
		this.getCommand("magicarrows").setExecutor(comHandler);

		
		if(configHandler.getConfig()){
			configHandler.getValues();
		}
		
	}
}
