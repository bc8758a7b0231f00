// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler), not the API: tasks run when the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		final long period;
		long due;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int nextId = 1;
	private long currentTick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// The plugin argument is ignored; Bukkit's server rejects a null or disabled plugin.
		return schedule(task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, period);
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	// A delay below one tick runs on the next tick; a period of 0 runs once
	private int schedule(Runnable runnable, long delay, long period) {
		tasks.put(nextId, new Task(runnable, currentTick + Math.max(1, delay), period));
		return nextId++;
	}

	// One tick: runs each task that falls due; a task's fault is logged, as Bukkit does
	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (!tasks.containsKey(entry.getKey()) || task.due > currentTick)
				continue;
			if (task.period > 0)
				task.due += task.period;
			else
				tasks.remove(entry.getKey());
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Logger.getLogger("minecraft").log(Level.WARNING, "Task #" + entry.getKey() + " generated an exception", e);
			}
		}
	}
}
