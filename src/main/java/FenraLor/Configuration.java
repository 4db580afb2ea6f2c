/*
 * Reads the three plug-in settings once from a Bukkit config, so later changes to the file need a
 * new instance.
 */
package FenraLor;

import org.bukkit.configuration.file.FileConfiguration;

public final class Configuration {
	public final boolean fromRedstone, drops;
	public final double dropChance;
	
	public Configuration(final FileConfiguration config) {
		fromRedstone = config.getBoolean("fromRedstone");
		drops = config.getBoolean("drops");
		dropChance = config.getDouble("dropChance");
	}
}
