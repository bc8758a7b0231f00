// Stand-in for a Bukkit server's console, not Bukkit: starts the stand-in server and reads one player action a line (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class Console {
	private static final String USAGE = "usage: world NAME | join NAME [WORLD] | quit NAME | op NAME | perm NAME NODE | mode NAME creative|survival"
			+ " | sneak NAME on|off | hold NAME ID [AMOUNT] | give NAME ID AMOUNT | spawn enderman|mob NAME X Y Z [WORLD] | block X Y Z ID [WORLD]"
			+ " | move NAME X Y Z [YAW] | click NAME left|right | shoot NAME [FORCE] | hit ARROW TARGET [DAMAGE] | land ARROW X Y Z | tick N"
			+ " | NAME /COMMAND [ARGS...] | show NAME | look X Y Z R [WORLD]";

	// java -jar bukkit.jar SERVER_FOLDER PLUGIN_JAR...
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]));
		server.out = System.out;
		File[] jars = new File[args.length - 1];
		for (int i = 1; i < args.length; i++)
			jars[i - 1] = new File(args[i]);
		server.load(jars);
		System.out.println("Ready: " + (args.length - 1) + " plugins enabled. " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] a = line.trim().split("\\s+");
			if (a[0].isEmpty())
				continue;
			try {
				// A line whose second word starts with / runs that command as the named player,
				// whereas a Bukkit server's own console runs what is typed as the console sender,
				// without naming a player.
				if (a.length > 1 && a[1].startsWith("/"))
					server.dispatchCommand(player(server, a[0]), line.substring(line.indexOf('/') + 1).trim());
				else
					run(server, a);
			} catch (RuntimeException e) {
				System.out.println(USAGE);
			}
		}
	}

	private static void run(Server server, String[] a) {
		switch (a[0]) {
		case "world":
			server.createWorld(a[1]);
			break;
		case "join":
			server.join(a[1], world(server, a, 2));
			break;
		case "quit":
			server.quit(player(server, a[1]));
			break;
		case "op":
			player(server, a[1]).setOp(true);
			break;
		case "perm":
			player(server, a[1]).grantPermission(a[2]);
			break;
		case "mode":
			player(server, a[1]).setGameMode(GameMode.valueOf(a[2].toUpperCase()));
			break;
		case "sneak":
			player(server, a[1]).setSneaking(choose(a[2], "on", "off"));
			break;
		case "hold":
			player(server, a[1]).setItemInHand(new ItemStack(Integer.parseInt(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
			break;
		case "give":
			player(server, a[1]).getInventory().addItem(new ItemStack(Integer.parseInt(a[2]), Integer.parseInt(a[3])));
			break;
		case "spawn":
			Location at = new Location(world(server, a, 6), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]));
			if (choose(a[1], "enderman", "mob"))
				new Enderman(a[2], at);
			else
				new LivingEntity(a[2], at);
			break;
		case "block":
			world(server, a, 5).getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])).setTypeId(Integer.parseInt(a[4]), true);
			break;
		case "move":
			Player mover = player(server, a[1]);
			float yaw = a.length > 5 ? Float.parseFloat(a[5]) : mover.getLocation().getYaw();
			mover.move(new Location(mover.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), yaw, 0));
			break;
		case "click":
			player(server, a[1]).click(choose(a[2], "left", "right") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR);
			break;
		case "shoot":
			System.out.println("arrow " + player(server, a[1]).shoot(a.length > 2 ? Float.parseFloat(a[2]) : 1f).getEntityId());
			break;
		case "hit":
			((Arrow) server.getEntity(a[1])).hit(server.getEntity(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 4);
			break;
		case "land":
			Arrow arrow = (Arrow) server.getEntity(a[1]);
			arrow.land(new Location(arrow.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
			break;
		case "tick":
			server.tick(Integer.parseInt(a[1]));
			break;
		case "show":
			show(server.getEntity(a[1]));
			break;
		case "look":
			look(world(server, a, 5), Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
			break;
		default:
			throw new IllegalArgumentException(a[0]);
		}
	}

	private static Player player(Server server, String name) {
		Entity entity = server.getEntity(name);
		if (!(entity instanceof Player))
			throw new IllegalArgumentException("no player " + name);
		return (Player) entity;
	}

	// The world named at that place of the line, or "world"
	private static World world(Server server, String[] a, int index) {
		World world = server.getWorld(a.length > index ? a[index] : "world");
		if (world == null)
			throw new IllegalArgumentException("no world " + a[index]);
		return world;
	}

	// True for the first word, false for the second, and no other
	private static boolean choose(String word, String first, String second) {
		if (!word.equals(first) && !word.equals(second))
			throw new IllegalArgumentException(word);
		return word.equals(first);
	}

	private static void show(Entity e) {
		StringBuilder s = new StringBuilder(e.getName() + ": " + e.getClass().getSimpleName().toLowerCase() + " in " + e.getLocation());
		if (e instanceof LivingEntity)
			s.append(", health ").append(((LivingEntity) e).getHealth()).append(", effects ").append(((LivingEntity) e).getActivePotionEffects());
		if (e instanceof Enderman) {
			LivingEntity target = ((Enderman) e).getTarget();
			s.append(", target ").append(target != null ? target.getName() : "none");
		}
		s.append(", velocity ").append(e.getVelocity());
		if (e instanceof Player)
			s.append(", in hand ").append(((Player) e).getItemInHand()).append(", inventory ").append(((Player) e).getInventory().getContents());
		System.out.println(s);
	}

	// Blocks within r that differ from flat ground, then the entities within r by kind
	private static void look(World world, int x, int y, int z, int r) {
		List<String> blocks = new ArrayList<String>();
		for (Map.Entry<List<Integer>, Integer> block : world.blocks.entrySet()) {
			List<Integer> p = block.getKey();
			if (block.getValue() != World.flatTypeId(p.get(1)) && Math.abs(p.get(0) - x) <= r && Math.abs(p.get(1) - y) <= r && Math.abs(p.get(2) - z) <= r)
				blocks.add("block " + p.get(0) + " " + p.get(1) + " " + p.get(2) + " " + block.getValue());
		}
		Collections.sort(blocks);
		for (String block : blocks)
			System.out.println(block);
		Map<String, Integer> kinds = new TreeMap<String, Integer>();
		for (Entity e : world.entities) {
			Location l = e.getLocation();
			if (Math.abs(l.getX() - x) <= r && Math.abs(l.getY() - y) <= r && Math.abs(l.getZ() - z) <= r)
				kinds.merge(e.getClass().getSimpleName().toLowerCase(), 1, Integer::sum);
		}
		System.out.println("entities " + kinds);
	}
}
