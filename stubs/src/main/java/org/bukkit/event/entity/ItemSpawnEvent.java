// Bukkit API stand-in
package org.bukkit.event.entity;
import lombok.Value;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
@Value
public class ItemSpawnEvent extends Event {
	Item entity;
	public EntityType getEntityType() { return entity.getType(); }
}
