// Bukkit API stand-in
package org.bukkit;
import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;
@Data @AllArgsConstructor
public class Location {
	private World world;
	private double x, y, z;
	private float yaw, pitch;
	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	/**
	 * Unlike Bukkit, this leaves pitch unchanged.
	 */
	public void setDirection(Vector v) { yaw = (float) Math.toDegrees(Math.atan2(-v.getX(), v.getZ())); }
}
