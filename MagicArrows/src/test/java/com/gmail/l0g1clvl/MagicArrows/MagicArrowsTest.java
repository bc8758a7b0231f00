/*
 * Plays MagicArrows together with MoArrows on a new server for each test, with Alex joined and
 * holding 64 of item 262. Each arrow type is checked by what it leaves behind: health, velocities,
 * blocks, spawned entities, messages and the static lists MagicArrows keeps. Arrows are shot
 * through the helpers and then made to hit an entity with a given damage or land at a location.
 * server.tick runs the scheduled clean-up and volley tasks. The counts asserted on arrowList and
 * removedArrows assume that each enable starts them empty.
 */
package com.gmail.l0g1clvl.MagicArrows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gmail.l0g1clvl.MagicArrows.MagicArrows.ArrowType;
import com.gmail.l0g1clvl.MoArrows.MoArrows;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MagicArrowsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;
	private World world;
	private Player alex;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		// The MoArrows classes are listed ahead of MagicArrows, which reads
		// MoArrows.activeArrowType.
		server.load(new File("../MoArrows/target/classes"), new File("target/classes"));
		world = server.getWorld("world");
		alex = server.join("Alex", world);
		alex.setItemInHand(new ItemStack(262, 64));
	}

	// What the player was told since the last call, without colours
	private String told(Player player) {
		String messages = String.join("\n", player.getMessages()).replaceAll("\u00A7.", "");
		player.getMessages().clear();
		return messages;
	}

	// Alex, an op, shoots an arrow of this type with its materials at hand
	private Arrow shoot(ArrowType type) {
		alex.setOp(true);
		MagicArrows.activeArrowType.put(alex, type);
		// Types that cost nothing have no key, so nothing is added for them.
		if (MagicArrows.removedItemStacks.containsKey(type.toString().toLowerCase()))
			alex.getInventory().addItem(MagicArrows.removedItemStacks.get(type.toString().toLowerCase()));
		return alex.shoot(1f);
	}

	@Test
	public void settingsAreWrittenReadAndReloaded() throws Exception {
		File config = new File(folder.getRoot(), "plugins/MagicArrows/config.yml");
		String written = new String(Files.readAllBytes(config.toPath()));
		assertTrue(written.contains("# Cooldown (in half seconds) before an arrow type may be shot again"));
		assertEquals(0.5, MagicArrows.sapMultiplier, 0);
		assertEquals(5, MagicArrows.volleyRadius);
		assertEquals(20, MagicArrows.wallCooldown);
		// An ItemStack prints as id x amount, so a wall costs one stack of 8 of id 4.
		assertEquals("[4x8]", Arrays.toString(MagicArrows.removedItemStacks.get("wall")));
		assertTrue(MagicArrows.removedArrows.isEmpty());

		// Disables Volley and makes Heal cost two stacks, written as a comma list.
		Files.write(config.toPath(), written.replace("disabled-arrows: []", "disabled-arrows: [Volley]").replace("heal: 382 1", "heal: 382 2, 331 1").getBytes());
		// Without op, the reload is refused with the command reference and nothing is read again.
		server.dispatchCommand(alex, "magicarrows reload");
		assertTrue(told(alex).startsWith("----Command reference----"));
		assertTrue(MagicArrows.removedArrows.isEmpty());
		alex.setOp(true);
		server.dispatchCommand(alex, "magicarrows reload");
		assertEquals("MagicArrows config.yml reloaded.", told(alex));
		// Disabled names are stored in lower case.
		assertEquals(Arrays.asList("volley"), MagicArrows.removedArrows);
		assertEquals("[382x2, 331x1]", Arrays.toString(MagicArrows.removedItemStacks.get("heal")));

		// A new enable reads the edited file, so the disabled list survives a restart.
		start();
		assertEquals(Arrays.asList("volley"), MagicArrows.removedArrows);
	}

	/**
	 * The timeout ends a selection cycle that never finds a type to stop on.
	 */
	@Test(timeout = 10000)
	public void leftClicksStepOverTypesThePlayerCannotUse() {
		for (String type : new String[] { "heal", "harm", "water", "ice" })
			alex.grantPermission("magicArrows.use." + type);
		MagicArrows.removedArrows.add("water");
		alex.getInventory().addItem(new ItemStack(382, 1), new ItemStack(332, 2));
		alex.click(Action.LEFT_CLICK_AIR);
		assertEquals("You select Heal arrows.", told(alex));
		alex.click(Action.LEFT_CLICK_AIR);
		// Left clicks step forward from the current type: Harm is skipped with a message about
		// materials, Water is passed over silently because it is disabled, and Ice is chosen.
		assertEquals("Harm arrows skipped. Not enough materials.\nYou select Ice arrows.", told(alex));
		alex.click(Action.LEFT_CLICK_AIR);
		// No later type is permitted, so the cycle wraps round to Normal.
		assertEquals("You select Normal arrows.", told(alex));

		alex.setSneaking(true);
		// Sneaking steps backwards, so from Normal the previous usable type is Ice.
		alex.click(Action.LEFT_CLICK_AIR);
		assertEquals("You select Ice arrows.", told(alex));
		alex.setOp(true);
		// As an op, Alex gets Harm even though its materials are still missing; the disabled Water
		// is still passed over.
		alex.click(Action.LEFT_CLICK_AIR);
		assertEquals("You select Harm arrows.", told(alex));

		// Ghost is built without server.join, so no join event ran for it; a right click with item
		// 262 in hand still records Normal for it.
		Player ghost = new Player("Ghost", new Location(world, 0, 64, 0));
		ghost.setItemInHand(new ItemStack(262, 1));
		ghost.click(Action.RIGHT_CLICK_AIR);
		assertEquals(ArrowType.Normal, MagicArrows.activeArrowType.get(ghost));

		// With no type that Bob may choose, the cycle ends on Normal
		MagicArrows.removedArrows.add("normal");
		Player bob = server.join("Bob", world);
		bob.setItemInHand(new ItemStack(262, 1));
		// With Normal disabled as well and no permissions, the cycle still stops on Normal instead
		// of looping.
		bob.click(Action.LEFT_CLICK_AIR);
		assertEquals("You select Normal arrows.", told(bob));
	}

	@Test
	public void aMagicShotTakesItsMaterialsAndWaitsOutItsCooldown() {
		MagicArrows.activeArrowType.put(alex, ArrowType.Heal);
		alex.getInventory().addItem(new ItemStack(382, 2));
		// Alex is not an op here. The shot is tracked under the arrow's entity id and takes Heal's
		// cost of one 382, so two are no longer held.
		Arrow first = alex.shoot(1f);
		assertEquals(first.getEntityId(), MagicArrows.arrowList.get(0).entityId);
		assertFalse(alex.getInventory().contains(382, 2));
		server.tick(20);
		// 20 ticks later the cooldown still has a second to run, so this shot is refused with that
		// message and nothing is tracked.
		alex.shoot(1f);
		assertEquals("1 seconds remaining until you may use Heal arrows again.", told(alex));
		server.tick(30);
		// 50 ticks after the first shot, this one is allowed: the second 382 is spent and
		// arrowList holds two entries.
		alex.shoot(1f);
		assertEquals(2, MagicArrows.arrowList.size());
		server.tick(50);
		alex.shoot(1f);
		// With no 382 left, the shot is refused and not tracked.
		assertEquals("You ran out of Heal arrow materials!", told(alex));
		assertEquals(2, MagicArrows.arrowList.size());

		// A player online before the plugin enabled had no join event
		Player ghost = new Player("Ghost", new Location(world, 0, 64, 0));
		// Ghost has no activeArrowType entry, yet its shot is still tracked rather than failing.
		ghost.shoot(1f);
		assertEquals(3, MagicArrows.arrowList.size());
	}

	@Test
	public void bypassSkipsTheCooldownAndOnlyDualEffectEnchantsAMoArrowsType() {
		MagicArrows.activeArrowType.put(alex, ArrowType.Heal);
		alex.getInventory().addItem(new ItemStack(382, 3));
		alex.grantPermission("magicarrows.bypasscooldown");
		alex.shoot(1f);
		// With the bypass permission, two Heal shots in a row are both tracked.
		alex.shoot(1f);
		assertEquals(2, MagicArrows.arrowList.size());

		MoArrows.activeArrowType.put(alex, com.gmail.l0g1clvl.MoArrows.arrows.ArrowType.Piercing);
		// A MoArrows type other than Normal blocks a magic type other than Normal, so this shot is
		// refused and not tracked.
		alex.shoot(1f);
		assertEquals("You may only enchant Normal arrows!", told(alex));
		MagicArrows.activeArrowType.put(alex, ArrowType.Normal);
		alex.shoot(1f);
		alex.grantPermission("magicarrows.dualeffect");
		MagicArrows.activeArrowType.put(alex, ArrowType.Heal);
		// Normal magic arrows may go with Piercing, and dualeffect lets Heal go with it too, which
		// brings the count to 4.
		alex.shoot(1f);
		assertEquals(4, MagicArrows.arrowList.size());
	}

	@Test
	public void healHarmAndSapChangeHealth() {
		LivingEntity cow = new LivingEntity("Cow", new Location(world, 5, 64, 5));
		cow.setHealth(10);
		// From 10, Heal adds 8 to reach 18; Harm then takes 12, down to 6. Both hits deal 0 damage
		// of their own.
		shoot(ArrowType.Heal).hit(cow, 0);
		assertEquals(18, cow.getHealth());
		shoot(ArrowType.Harm).hit(cow, 0);
		assertEquals(6, cow.getHealth());
		alex.setHealth(10);
		// Sap gives the shooter the hit's damage times sapMultiplier: 5 times 0.5 is 2.5, and 10
		// plus 2.5 ends as 12.
		shoot(ArrowType.Sap).hit(cow, 5);
		assertEquals(12, alex.getHealth());
		alex.setHealth(19);
		// From 19 the gain would go past 20, but health stops at 20.
		shoot(ArrowType.Sap).hit(cow, 5);
		assertEquals(20, alex.getHealth());
	}

	@Test
	public void waterIceAndCaptureBlocksAreClearedAfterTheirDurations() {
		// Water places block 8 where the arrow lands.
		shoot(ArrowType.Water).land(new Location(world, 2, 64, 2));
		assertEquals(8, world.getBlockAt(2, 64, 2).getTypeId());
		// This block is there before the Ice hit and must survive the clean-up.
		world.getBlockAt(4, 64, 5).setTypeId(1, true);
		LivingEntity cow = new LivingEntity("Cow", new Location(world, 5.2, 64, 5.9));
		// Ice moves the cow from 5.2 64 5.9 to the centre of its block, 5.5 64.5 5.5, and places
		// 79 beside it and above its head.
		shoot(ArrowType.Ice).hit(cow, 0);
		assertEquals("world 5.5 64.5 5.5 yaw 0.0", cow.getLocation().toString());
		assertEquals(79, world.getBlockAt(6, 64, 5).getTypeId());
		assertEquals(79, world.getBlockAt(5, 66, 5).getTypeId());
		LivingEntity bat = new LivingEntity("Bat", new Location(world, 9, 70, 9));
		// For a target in the air at 9 70 9, the ice goes below it at y 69.
		shoot(ArrowType.Ice).hit(bat, 0);
		assertEquals(79, world.getBlockAt(9, 69, 9).getTypeId());
		LivingEntity pig = new LivingEntity("Pig", new Location(world, -5, 70, -5));
		shoot(ArrowType.Capture).hit(pig, 0);
		assertEquals(30, world.getBlockAt(-5, 71, -4).getTypeId());

		// After 60 ticks the ice is gone, but the ground at y 63 and the stone at 4 64 5 stay,
		// because only blocks the effect placed were recorded; the water still stands.
		server.tick(60);
		assertEquals(0, world.getBlockAt(6, 64, 5).getTypeId());
		assertEquals(0, world.getBlockAt(5, 66, 5).getTypeId());
		assertEquals(1, world.getBlockAt(5, 63, 5).getTypeId());
		assertEquals(1, world.getBlockAt(4, 64, 5).getTypeId());
		assertEquals(0, world.getBlockAt(9, 69, 9).getTypeId());
		assertEquals(8, world.getBlockAt(2, 64, 2).getTypeId());
		// By 100 ticks the water and the capture blocks are cleared too.
		server.tick(40);
		assertEquals(0, world.getBlockAt(2, 64, 2).getTypeId());
		assertEquals(0, world.getBlockAt(-5, 71, -4).getTypeId());
		assertEquals(0, world.getBlockAt(-5, 69, -5).getTypeId());
	}

	@Test
	public void volleyRainsFourArrowsEveryTwoTicksForItsDuration() {
		shoot(ArrowType.Volley).land(new Location(world, 10, 64, 10));
		int before = world.entities.size();
		// The first tick spawns 4 arrows at height 272, within volleyRadius of the landing point
		// on both x and z.
		server.tick(1);
		assertEquals(before + 4, world.entities.size());
		Location drop = world.entities.get(before).getLocation();
		assertEquals(272, drop.getY(), 0);
		assertTrue(Math.abs(drop.getX() - 10) < MagicArrows.volleyRadius && Math.abs(drop.getZ() - 10) < MagicArrows.volleyRadius);
		// At 4 arrows every 2 ticks, 40 times volleyDuration ticks give 80 times volleyDuration
		// arrows; the extra 20 ticks show that no more are spawned after that.
		server.tick(40 * MagicArrows.volleyDuration + 20);
		assertEquals(before + 80 * MagicArrows.volleyDuration, world.entities.size());
	}

	@Test
	public void pushFlingsTheTargetAwayAndPullBringsItToTheShooter() {
		LivingEntity cow = new LivingEntity("Cow", new Location(world, 4.5, 64, 0.5));
		// Push throws the cow up at 2 and away from Alex along x, with no z.
		shoot(ArrowType.Push).hit(cow, 0);
		assertEquals(2, cow.getVelocity().getY(), 1e-9);
		assertTrue(cow.getVelocity().getX() > 0);
		assertEquals(0, cow.getVelocity().getZ(), 1e-9);

		Arrow pull = shoot(ArrowType.Pull);
		// Pull moves the cow to Alex's location and removes the arrow from the world.
		pull.hit(cow, 0);
		assertEquals(alex.getLocation().toString(), cow.getLocation().toString());
		assertFalse(world.entities.contains(pull));
	}

	@Test(timeout = 10000)
	public void wallStandsAcrossTheShootersFacingUntilItsDuration() {
		alex.teleport(new Location(world, 0.5, 64, 0.5, 90, 0));
		// This stone lies inside the wall's area; the wall leaves it in place and its clean-up
		// does not clear it.
		world.getBlockAt(20, 65, 22).setTypeId(1, true);
		// Facing yaw 90, the wall lands at 20 70 20, drops to the ground and stands 4 high, from y
		// 64 to 67. It runs 10 blocks along z, from 15 to 24, with x fixed at 20.
		shoot(ArrowType.Wall).land(new Location(world, 20, 70, 20));
		assertEquals(4, world.getBlockAt(20, 64, 15).getTypeId());
		assertEquals(4, world.getBlockAt(20, 67, 24).getTypeId());
		assertEquals(0, world.getBlockAt(20, 68, 20).getTypeId());
		assertEquals(0, world.getBlockAt(20, 64, 25).getTypeId());
		assertEquals(0, world.getBlockAt(21, 64, 20).getTypeId());

		alex.teleport(new Location(world, 0.5, 64, 0.5, 0, 0));
		// Facing yaw 0, the wall runs along x instead, from -25 to -16 at z -20.
		shoot(ArrowType.Wall).land(new Location(world, -20, 64, -20));
		assertEquals(4, world.getBlockAt(-25, 64, -20).getTypeId());
		assertEquals(4, world.getBlockAt(-16, 67, -20).getTypeId());
		assertEquals(0, world.getBlockAt(-20, 64, -21).getTypeId());

		// Over a hole down to the void the wall stands on y 1
		for (int y = 0; y < 64; y++)
			world.getBlockAt(30, y, 30).setTypeId(0, true);
		shoot(ArrowType.Wall).land(new Location(world, 30, 70, 30));
		assertEquals(4, world.getBlockAt(30, 1, 30).getTypeId());

		// After wallDuration times 20 ticks both walls are gone, while the stone at 20 65 22 is
		// still type 1.
		server.tick(20 * MagicArrows.wallDuration);
		assertEquals(0, world.getBlockAt(20, 64, 15).getTypeId());
		assertEquals(0, world.getBlockAt(-25, 64, -20).getTypeId());
		assertEquals(1, world.getBlockAt(20, 65, 22).getTypeId());
	}

	@Test
	public void anArrowTakesEffectOnceAndNormalOrUntrackedArrowsDoNothing() {
		Arrow water = shoot(ArrowType.Water);
		water.land(new Location(world, 2, 64, 2));
		// The second landing finds no arrowList entry, so no water appears at 3 64 3.
		water.land(new Location(world, 3, 64, 3));
		assertEquals(0, world.getBlockAt(3, 64, 3).getTypeId());

		LivingEntity cow = new LivingEntity("Cow", new Location(world, 5, 64, 5));
		shoot(ArrowType.Normal).hit(cow, 2);
		MagicArrows.activeArrowType.put(alex, ArrowType.Heal);
		// The Normal arrow and an arrow spawned by the world, which is untracked even with Alex on
		// Heal, each deal only their 2 damage, leaving the cow at 16 with no potion effects.
		world.spawnArrow(new Location(world, 5, 70, 5), new org.bukkit.util.Vector(0, -1, 0), 0.6f, 12f).hit(cow, 2);
		assertEquals(16, cow.getHealth());
		assertTrue(cow.getActivePotionEffects().isEmpty());
		// A tracked Normal arrow is removed from arrowList when it hits, just as magic ones are.
		assertTrue(MagicArrows.arrowList.isEmpty());
	}
}
