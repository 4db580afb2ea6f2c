// Bukkit API stand-in
package org.bukkit.plugin;
import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import lombok.*;
import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;
@RequiredArgsConstructor
public class PluginManager {
	private final Server server;
	private final List<Listener> listeners = new ArrayList<>();
	@SneakyThrows
	public void enablePlugin(File dataFolder) {
		Map<String, String> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
		plugin.setServer(server);
		plugin.setDataFolder(dataFolder);
		plugin.onEnable();
	}
	/**
	 * The plugin argument is ignored here, whereas Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	@SneakyThrows
	public void callEvent(Event event) {
		// A handler runs only when its first parameter equals the event's exact class, with no
		// priority order or ignoreCancelled filtering, and a throwing handler stops dispatch
		// instead of being logged as in Bukkit.
		for (Listener l : listeners)
			for (Method m : l.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(l, event);
	}
}
