// Bukkit API stand-in
package org.bukkit.plugin.java;
import java.io.*;
import lombok.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;
@Getter @Setter
public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	public abstract void onEnable();
	/**
	 * Each call builds a new map from the bundled config.yml overlaid at top level by the data
	 * folder's copy, unlike Bukkit, which keeps one config until it is reloaded.
	 */
	@SneakyThrows
	public FileConfiguration getConfig() {
		FileConfiguration config = new FileConfiguration();
		config.putAll(new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml")));
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) config.putAll(new Yaml().load(new FileInputStream(file)));
		return config;
	}
}
