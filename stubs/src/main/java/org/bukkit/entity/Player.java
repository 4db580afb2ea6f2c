// Bukkit API stand-in
package org.bukkit.entity;
import org.bukkit.Location;
/**
 * Bukkit's Player is an interface, but here it is a plain class built from a location.
 */
public class Player extends Entity {
	public Player(Location l) { super(EntityType.PLAYER, l); }
}
