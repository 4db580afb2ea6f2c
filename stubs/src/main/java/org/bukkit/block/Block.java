// Bukkit API stand-in
package org.bukkit.block;
import lombok.Value;
import org.bukkit.*;
@Value
public class Block {
	World world;
	int x, y, z;
	public Material getType() { return world.getTypes().getOrDefault(this, Material.AIR); }
	public void setType(Material type) { world.getTypes().put(this, type); }
	public Block getRelative(BlockFace f) { return world.getBlockAt(x + f.getModX(), y + f.getModY(), z + f.getModZ()); }
	/**
	 * Unlike Bukkit, drops no items and only sets air.
	 */
	public void breakNaturally() { setType(Material.AIR); }
	public Location getLocation() { return new Location(world, x, y, z, 0, 0); }
}
