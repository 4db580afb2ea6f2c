// Bukkit API stand-in
package org.bukkit.configuration.file;
import java.util.HashMap;
/**
 * Keys are flat here, so a dotted path is not split into nested sections as Bukkit does.
 */
public class FileConfiguration extends HashMap<String, Object> {
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public double getDouble(String path) { return ((Number) getOrDefault(path, 0)).doubleValue(); }
}
