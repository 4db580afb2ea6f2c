// Bukkit API stand-in
package org.bukkit.scheduler;
import org.bukkit.plugin.java.JavaPlugin;
public class BukkitScheduler {
	/**
	 * This returns nothing, whereas Bukkit returns a task handle that can cancel the work.
	 */
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
	}
}
