// Bukkit API stand-in
package org.bukkit;
import java.util.*;
import lombok.Getter;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
@Getter
public class Server {
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new HashMap<>();
	/**
	 * Creates unknown worlds; Bukkit returns null instead.
	 */
	public World getWorld(String name) { return worlds.computeIfAbsent(name, World::new); }
}
