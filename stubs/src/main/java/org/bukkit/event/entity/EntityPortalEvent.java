// Bukkit API stand-in
package org.bukkit.event.entity;
import lombok.Value;
import org.bukkit.Location;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
@Value
public class EntityPortalEvent extends Event {
	Entity entity;
	/**
	 * These fields are final here, so there is no setTo, whereas Bukkit lets handlers change the
	 * destination.
	 */
	Location from, to;
	public EntityType getEntityType() { return entity.getType(); }
}
