// Stand-in for the Bukkit API (org.bukkit.entity.Player), not the API: what a player does and is told.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private boolean op, sneaking;
	private GameMode gameMode = GameMode.SURVIVAL;
	private ItemStack itemInHand = new ItemStack(0, 0);
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();

	public Player(String name, Location location) {
		super(name, location);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().told(this, message);
	}

	public List<String> getMessages() {
		return messages;
	}

	// Case-insensitive: an op has all, anyone else what was granted and what a plugin.yml gives by default
	@Override
	public boolean hasPermission(String name) {
		name = name.toLowerCase();
		// An op has every permission here, whereas in Bukkit an op lacks a permission whose
		// default is false unless it is granted.
		return op || permissions.contains(name) || Bukkit.getServer().getPluginManager().isDefaultPermission(name);
	}

	public void grantPermission(String name) {
		permissions.add(name.toLowerCase());
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	// The listeners see the move before it is made
	public void move(Location to) {
		// Listeners cannot cancel or redirect the move here, unlike Bukkit's PlayerMoveEvent.
		Bukkit.getServer().getPluginManager().callEvent(new PlayerMoveEvent(this));
		teleport(to);
	}

	public void click(Action action) {
		Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractEvent(this, action));
	}

	public Arrow shoot(float force) {
		Arrow arrow = new Arrow(getLocation(), this);
		Bukkit.getServer().getPluginManager().callEvent(new EntityShootBowEvent(this, arrow, force));
		return arrow;
	}
}
