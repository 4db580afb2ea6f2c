// Bukkit API stand-in
package org.bukkit.scheduler;
import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;
public abstract class BukkitRunnable extends TimerTask {
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		// This runs on a daemon timer thread at 50 ms per tick, not on Bukkit's main server
		// thread.
		new Timer(true).schedule(this, delay * 50, period * 50);
	}
}
