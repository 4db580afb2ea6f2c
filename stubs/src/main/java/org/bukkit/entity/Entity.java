// Bukkit API stand-in
package org.bukkit.entity;
import lombok.*;
import org.bukkit.*;
import org.bukkit.util.Vector;
@Getter @Setter @RequiredArgsConstructor
public class Entity {
	private final EntityType type;
	@NonNull private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean glowing;
	private int portalCooldown;
	public World getWorld() { return location.getWorld(); }
	public Vector getVelocity() { return velocity.clone(); }
	public void remove() { getWorld().getEntities().remove(this); }
	public boolean isValid() { return getWorld().getEntities().contains(this); }
	/**
	 * Ignores cause; Bukkit's version returns false when it refuses.
	 */
	public void teleport(Location l, Enum<?> cause) { location = l; }
}
