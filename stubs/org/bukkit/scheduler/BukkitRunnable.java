// A stand-in for the Bukkit API, not part of the plug-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static long currentTick;
	private JavaPlugin plugin;
	private long nextRun, period;

	public BukkitRunnable runTaskLater(JavaPlugin plugin, long delay) {
		return runTaskTimer(plugin, delay, 0);
	}

	/**
	 * Scheduling twice adds the task twice here; Bukkit throws IllegalStateException once a
	 * runnable is scheduled.
	 */
	public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.plugin = plugin;
		this.nextRun = currentTick + delay;
		this.period = period;
		tasks.add(this);
		return this;
	}

	public void cancel() {
		tasks.remove(this);
	}

	public static void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public static void tick() {
		currentTick++;
		for (BukkitRunnable task : tasks.toArray(new BukkitRunnable[0])) {
			if (tasks.contains(task) && task.nextRun <= currentTick) {
				if (task.period > 0) {
					task.nextRun = currentTick + task.period;
				} else {
					task.cancel();
				}
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
				}
			}
		}
	}
}
