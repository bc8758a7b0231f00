package com.gmail.l0g1clvl.MagicArrows;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows.ArrowType;
import com.gmail.l0g1clvl.MoArrows.MoArrows;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Handles arrow type selection by click, cooldowns and materials on shooting, and per-player state
 * on join and quit.
 */
public class PlayerListener implements Listener {
	
	private MagicArrows magicArrows = MagicArrows.magicArrows;

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {

		Player player = event.getPlayer();

		//Check to see if the player has arrows highlighted.
		if (player.getItemInHand().getType() == Material.ARROW) {

			//If arrows are highlighted and the player right-clicks in air or on a block, make sure an arrow type is set.
			if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {

			//Assign the default type if nothing is already assigned.
			if (!MagicArrows.activeArrowType.containsKey(player))
				MagicArrows.activeArrowType.put(player, ArrowType.Normal);
			}

			//If arrows are highlighted and the player left-clicks in air or on a block, cycle to the next arrow type.
			if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {

				// Players without a type get Normal instead of cycling.
				if (MagicArrows.activeArrowType.containsKey(player)) {

					//Cycleable Enum
					int arrowTypePos = MagicArrows.activeArrowType.get(player).ordinal();
					Boolean skipArrow = false;
					
					// Keeps stepping until the type is not removed, not skipped for materials, and
					// permitted for this player.
					do { //Start do

					if (!player.isSneaking()) {
						// Forward wraps from Wall to Normal; sneaking steps backward, wrapping
						// from Normal to Wall.
						if (arrowTypePos == ArrowType.values().length - 1) {
							arrowTypePos = 0;
						} else {
							arrowTypePos++;
						}
					} else {
						if (arrowTypePos == 0) {
							arrowTypePos = ArrowType.values().length - 1; 
						} else {
							arrowTypePos--;
						}
					}
					
					// Stored at every step, since the checks below and the final message read the
					// stored type.
					MagicArrows.activeArrowType.put(player, ArrowType.values()[arrowTypePos]);
					
					skipArrow = false;
					
					//Skip an enabled arrow the player may use but lacks materials for, unless the player is op.
					if (!MagicArrows.removedArrows.contains(MagicArrows.activeArrowType.get(player).toString().toLowerCase()))
						if (!(MagicArrows.materialHandler.hasMaterials(player)))
							if ((player.hasPermission("magicArrows.use." + MagicArrows.activeArrowType.get(player).toString().toLowerCase())) || (player.hasPermission("magicArrows.use.all")))
								if (!player.isOp())
									skipArrow = true;
					
					 
					// Normal is never skipped for materials, and the loop condition stops on it.
					if (MagicArrows.activeArrowType.get(player) == ArrowType.Normal) { //If the arrow is normal, stop!
						skipArrow = false;
					}
					
					if (skipArrow)
						player.sendMessage(ChatColor.GRAY + MagicArrows.activeArrowType.get(player).toString() + " arrows skipped. Not enough materials.");
						
					} while (MagicArrows.activeArrowType.get(player) != ArrowType.Normal && (MagicArrows.removedArrows.contains(MagicArrows.activeArrowType.get(player).toString().toLowerCase()) || skipArrow || !player.hasPermission("magicArrows.use." + MagicArrows.activeArrowType.get(player).toString().toLowerCase()) && !player.hasPermission("magicArrows.use.all")));
				}
				else
					//If a player doesn't have an active arrow type, give one.
					MagicArrows.activeArrowType.put(player, ArrowType.Normal);

				player.sendMessage(ChatColor.AQUA + "You select " + MagicArrows.activeArrowType.get(player).toString() + " arrows.");
			}

		}

	}

	@EventHandler
	public void playerBowShoot(EntityShootBowEvent e){
		Entity entity = e.getEntity();
		Entity arrow = e.getProjectile();
		
		//Only players use magic arrows
		if (!(entity instanceof Player))
			return;
		
		Player player = (Player)entity; 
		
		
		// Seeded in onPlayerJoin, or here for a player who was online before the plugin enabled.
		if (!MagicArrows.activeArrowType.containsKey(player))
			MagicArrows.activeArrowType.put(player, ArrowType.Normal);
		if (!MagicArrows.cooldownList.containsKey(player))
			MagicArrows.cooldownList.put(player, new ArrayList<CooldownID>());
		List<CooldownID> cdList = MagicArrows.cooldownList.get(player);
		ArrowType arrowType = MagicArrows.activeArrowType.get(player);
		long curTime = player.getWorld().getFullTime();
		Boolean exists = false;
		Boolean cooldownGood = false;
		int index = 0;
		
		if (!player.hasPermission("magicarrows.bypasscooldown")) {
			// Normal entries never match, so the seeded entry is never treated as a cooldown.
			for (CooldownID id : cdList) {
				if ((id.type != MagicArrows.ArrowType.Normal) && (id.type == arrowType)) {
					exists = true; 
					index = cdList.indexOf(id);
				}
			}
	
			// The first use of a type is allowed and starts its cooldown.
			if (!exists) {
				cdList.add(new CooldownID(arrowType, curTime));
				cooldownGood = true;
			} else { //A cooldown entry was found	 
				// Example: fired at 1000 with cooldown 50, blocked until 1050; at 1020 the message
				// shows (1050 - 1020) / 20 = 1 seconds, truncated, at 20 ticks a second.
				if (curTime < cdList.get(index).time + cdList.get(index).cooldown) {
					cooldownGood = false;
					player.sendMessage(ChatColor.AQUA.toString() + (((cdList.get(index).time + cdList.get(index).cooldown - curTime)) / 20) + " seconds remaining until you may use " + arrowType.toString() + " arrows again.");
				} else { //CD is over
					// Replaced rather than updated, so the entry moves to the end.
					cdList.remove(index);
					cdList.add(new CooldownID(arrowType, curTime));
					cooldownGood = true;
				}
			}
			
			MagicArrows.cooldownList.put(player, cdList);
			
		} else { //The player has bypass perms
			cooldownGood = true;
		}

		// The cooldown may already be recorded even if this branch rejects the effect; the arrow
		// still flies as a plain shot.
		if ((!player.hasPermission("magicarrows.dualeffect")) && (!MoArrows.moArrows.getType(player).equals("Normal")) && (arrowType != MagicArrows.ArrowType.Normal)) {
			player.sendMessage(ChatColor.RED + "You may only enchant Normal arrows!");
		} else if (cooldownGood) {
			// Materials are taken only after the cooldown passes; without them no ArrowID is
			// tracked.
			if (MagicArrows.materialHandler.removeMaterials(player)) {
				ArrowID newArrow = new ArrowID(arrow.getEntityId(), MagicArrows.activeArrowType.get(player), 0d, player, player.isSneaking());
				MagicArrows.arrowList.add(newArrow);
			} else {
				player.sendMessage(ChatColor.RED + "You ran out of " + MagicArrows.activeArrowType.get(player).toString() + " arrow materials!");
			}
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		//Remove the player from the list
		if (MagicArrows.activeArrowType.containsKey(event.getPlayer())) {
			MagicArrows.activeArrowType.remove(event.getPlayer());
		}
		MagicArrows.cooldownList.remove(event.getPlayer());
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {

		//Assign active arrow to Normal by default
		MagicArrows.activeArrowType.put(event.getPlayer(), ArrowType.Normal);
		
		List<CooldownID> tempList = new ArrayList<CooldownID>();
		tempList.add(new CooldownID(ArrowType.Normal, event.getPlayer().getWorld().getFullTime()));
		
		MagicArrows.cooldownList.put(event.getPlayer(), tempList);
	}


}
