/*
 * Runs NoobList on a server whose world folder already holds player files and checks the join
 * times it keeps in the player-join-times section of its config. Players known before the install
 * get a placeholder, and a first join is stamped under the lower-case name. The nooblist command
 * lists recent joins, looks up one player, and gives help and version only to those with
 * permission.
 */
package com.gmail.l0g1clvl.NoobList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoobListTest {

	private static final String UNAVAILABLE = "(Player join date/time is unavailable.)";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;
	private Player alex;

	@Before
	public void start() throws Exception {
		File players = new File(folder.getRoot(), "world/players");
		players.mkdirs();
		// Steve.dat makes Steve a known player; notes.txt checks that only .dat files count.
		new File(players, "Steve.dat").createNewFile();
		new File(players, "notes.txt").createNewFile();
		restart();
	}

	private void restart() throws Exception {
		// A new server over the same folder reads the saved config again; Alex joins and is made
		// op each time.
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		alex = server.join("Alex", server.getWorld("world"));
		alex.setOp(true);
	}

	private ConfigurationSection joinTimes() {
		return NoobList.noobList.getConfig().getConfigurationSection("player-join-times");
	}

	// What the player is told after typing the command, without colours
	private String type(Player player, String command) {
		player.getMessages().clear();
		server.dispatchCommand(player, command);
		return String.join("\n", player.getMessages()).replaceAll("\u00A7.", "");
	}

	@Test
	public void knownPlayersGetThePlaceholderUnlessAlreadyThere() throws Exception {
		assertEquals("world", NoobList.noobList.getConfig().getString("world-name"));
		assertEquals(UNAVAILABLE, joinTimes().getString("notch"));
		assertEquals(UNAVAILABLE, joinTimes().getString("steve"));
		assertFalse(joinTimes().getKeys(false).contains("notes"));

		joinTimes().set("steve", "2020/01/01 10:00:00");
		NoobList.noobList.saveConfig();
		// A stored time survives a restart rather than being reset to the placeholder.
		restart();
		assertEquals("2020/01/01 10:00:00", joinTimes().getString("steve"));
	}

	@Test
	public void aFirstJoinIsStoredOnceUnderTheLowerCaseName() throws Exception {
		String joined = joinTimes().getString("alex");
		assertTrue(joined.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// Times use the yyyy/MM/dd HH:mm:ss format and are taken at join, within 5 seconds of now.
		assertTrue(Math.abs(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(joined).getTime() - new Date().getTime()) < 5000);

		joinTimes().set("alex", "2001/01/01 00:00:00");
		// Quitting and joining again keeps the first stored time.
		server.quit(alex);
		server.join("Alex", server.getWorld("world"));
		assertEquals("2001/01/01 00:00:00", joinTimes().getString("alex"));
	}

	@Test
	public void listsWhoJoinedWithinHoursOrDays() throws Exception {
		// Olga joined 3 hours ago.
		joinTimes().set("olga", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 3600 * 1000)));

		// 2 h covers only Alex: Olga at 3 h is outside it, and Steve's placeholder is not a time,
		// so neither is listed.
		String hours = type(alex, "nooblist 2 h");
		assertTrue(hours.contains("alex joined " + joinTimes().getString("alex")));
		assertFalse(hours.contains("olga"));
		assertFalse(hours.contains("steve"));
		assertTrue(hours.contains("A total of 1 new players have joined in that time period."));
		// 1 d covers both Alex and Olga, and listing leaves Olga's entry in place.
		assertTrue(type(alex, "nooblist 1 d").contains("A total of 2 new players"));
		assertTrue(joinTimes().getKeys(false).contains("olga"));
		// 0 h covers nobody, not even Alex, who joined moments ago.
		assertTrue(type(alex, "nooblist 0 h").contains("No players have joined within that time period."));

		// The unit must be exactly h or d.
		assertEquals("Invalid time format. See /nooblist help.", type(alex, "nooblist 2 x"));
		assertEquals("Invalid time format. See /nooblist help.", type(alex, "nooblist 2 hd"));
		assertTrue(type(alex, "nooblist").contains("NoobList command error: too few arguments"));
	}

	@Test
	public void tellsWhenAPlayerJoined() throws Exception {
		// The name is echoed as typed but looked up in lower case.
		assertEquals("ALEX joined " + joinTimes().getString("alex"), type(alex, "nooblist join ALEX"));
		// A placeholder gives the answer that the player joined before NoobList was installed.
		assertTrue(type(alex, "nooblist join Steve").contains("That player joined before NoobList was installed."));
		assertEquals("Player not found!", type(alex, "nooblist join nobody"));
	}

	@Test
	public void helpAndVersionAnswerOnlyThoseWithPermission() throws Exception {
		assertTrue(type(alex, "nooblist help").contains("/nooblist join [playername] - shows when a player joined."));
		assertEquals("This server is currently running NoobList v1.0", type(alex, "nooblist version"));
		assertTrue(type(alex, "nooblist frob").contains("NoobList command error: command not recognized"));

		Player bob = server.join("Bob", server.getWorld("world"));
		// Without permissions Bob gets no reply at all, not even an error.
		assertEquals("", type(bob, "nooblist help"));
		assertEquals("", type(bob, "nooblist 1 d"));
		bob.grantPermission("NoobList.list");
		assertTrue(type(bob, "nooblist 1 d").contains("A total of"));
		// NoobList.list alone does not cover version, which is then reported as not recognized.
		assertTrue(type(bob, "nooblist version").contains("command not recognized"));
	}
}
