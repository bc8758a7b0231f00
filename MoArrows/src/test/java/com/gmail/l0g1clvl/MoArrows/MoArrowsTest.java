/*
 * Loads MoArrows with or without the factions stub classes ahead of it. Checks the static fields
 * that onEnable fills, getType, and the chunk check in FactionsHook.
 */
package com.gmail.l0g1clvl.MoArrows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gmail.l0g1clvl.MoArrows.arrows.ArrowType;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.P;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MoArrowsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server start(File... plugins) throws Exception {
		Server server = new Server(folder.getRoot());
		server.load(plugins);
		return server;
	}

	@Test
	public void enablesHooksFactionsAndGivesEachPlayersType() throws Exception {
		Server server = start(new File("../stubs/factions/target/classes"), new File("target/classes"));
		assertTrue(MoArrows.fPlugin instanceof P);
		Player alex = server.join("Alex", server.getWorld("world"));
		// MagicArrows compares the answer with != "Normal".
		assertSame("Normal", MoArrows.moArrows.getType(alex));
		// Any type that has been set is reported by its enum name.
		MoArrows.activeArrowType.put(alex, ArrowType.Piercing);
		assertEquals("Piercing", MoArrows.moArrows.getType(alex));
	}

	@Test
	public void factionLandIsAClaimedChunkWhileFactionsIsLoaded() throws Exception {
		World world = start(new File("../stubs/factions/target/classes"), new File("target/classes")).getWorld("world");
		Board.setFactionAt(new Faction("Guards"), new FLocation(new Location(world, 40, 64, 40)));
		FactionsHook hook = new FactionsHook();
		// Chunks are 16 blocks wide: 47.5 and 32 fall in chunk 2, as 40 does, at any height, so
		// the point is claimed; x 48 starts chunk 3.
		assertTrue(hook.isFactionLand(new Location(world, 47.5, 90, 32)));
		assertFalse(hook.isFactionLand(new Location(world, 48, 64, 40)));

		// On a second server without Factions, fPlugin goes back to null and the same hook answers
		// false without failing.
		world = start(new File("target/classes")).getWorld("world");
		assertNull(MoArrows.fPlugin);
		assertFalse(hook.isFactionLand(new Location(world, 40, 64, 40)));
	}
}
