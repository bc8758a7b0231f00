/*
 * Runs the AngryEndermen plugin from target/classes on a new server in a temporary folder and
 * checks its work through the plugin's static settings and each enderman's target. The first test
 * checks the defaults written on the first enable. The second checks the aggro box in The End. The
 * third checks that an existing config file is left as it is and obeyed.
 */
package com.gmail.l0g1clvl.AngryEndermen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AngryEndermenTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each call builds a new server over this test's folder, so a config file already written
	 * there is read on load.
	 */
	private Server start() throws Exception {
		Server server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		return server;
	}

	@Test
	public void firstEnableWritesTheDefaultSettingsAndReadsThem() throws Exception {
		start();
		String written = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/AngryEndermen/config.yml").toPath()));
		assertTrue(written.contains("# Limit ender aggression to The End only?"));
		assertEquals(true, AngryEndermen.theEndOnly);
		assertEquals(10.0, AngryEndermen.hAggroRadius, 0);
		assertEquals(2.0, AngryEndermen.vAggroRadius, 0);
	}

	@Test
	public void inTheEndIdleEndermenInTheBoxTargetAMovingPlayer() throws Exception {
		Server server = start();
		World end = server.createWorld("world_the_end");
		World world = server.getWorld("world");
		// The box is around where the player stands when the move starts: 0.5 64 0.5.
		Player alex = server.join("Alex", end);
		Enderman edge = new Enderman("edge", new Location(end, 10.5, 66, 0.5));
		Enderman wide = new Enderman("wide", new Location(end, 11, 64, 0.5));
		Enderman high = new Enderman("high", new Location(end, 0.5, 66.5, 0.5));
		Enderman busy = new Enderman("busy", new Location(end, 3, 64, 3));
		busy.setTarget(edge);
		Enderman overworld = new Enderman("overworld", new Location(world, 3, 64, 3));

		// A creative player who moves does not anger an enderman, even one in range.
		alex.setGameMode(GameMode.CREATIVE);
		alex.move(new Location(end, 1, 64, 1));
		assertNull(edge.getTarget());

		alex.setGameMode(GameMode.SURVIVAL);
		// The creative move left Alex at 1 64 1, where wide would be exactly 10 along x and fall
		// inside the box, so Alex goes back to 0.5 before the move that counts.
		alex.teleport(new Location(end, 0.5, 64, 0.5));
		alex.move(new Location(end, 1, 64, 1));
		// With the-end-only on by default, Bob moving in the overworld must not anger the enderman
		// there.
		server.join("Bob", world).move(new Location(world, 1, 64, 1));
		// edge is 10 along x and 2 up from 0.5 64 0.5, exactly on both limits, so the limits count
		// as inside; wide is 10.5 along x and high is 2.5 up, each just past one limit.
		assertSame(alex, edge.getTarget());
		assertNull(wide.getTarget());
		assertNull(high.getTarget());
		// An enderman that already has a target keeps it.
		assertSame(edge, busy.getTarget());
		assertNull(overworld.getTarget());
	}

	@Test
	public void anEditedFileIsKeptAndWithoutEndOnlyEveryWorldCounts() throws Exception {
		File config = new File(folder.getRoot(), "plugins/AngryEndermen/config.yml");
		config.getParentFile().mkdirs();
		String edited = "the-end-only: false\nhorizontal-radius: 4.5\nvertical-radius: 1.0\n";
		Files.write(config.toPath(), edited.getBytes());
		Server server = start();
		// An existing file is not overwritten with the commented defaults.
		assertEquals(edited, new String(Files.readAllBytes(config.toPath())));
		assertEquals(4.5, AngryEndermen.hAggroRadius, 0);

		World world = server.getWorld("world");
		Enderman near = new Enderman("near", new Location(world, 4.5, 64, 0.5));
		Enderman far = new Enderman("far", new Location(world, 5.5, 64, 0.5));
		Player bob = server.join("Bob", world);
		bob.move(new Location(world, 1, 64, 1));
		// near and far sit at x 4.5 and 5.5, one block apart across the edited 4.5 radius; with
		// the-end-only false, the overworld counts.
		assertSame(bob, near.getTarget());
		assertNull(far.getTarget());
	}
}
