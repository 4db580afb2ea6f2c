// Bukkit API stand-in
package org.bukkit.event.world;
import lombok.Value;
import org.bukkit.World;
import org.bukkit.event.Event;
/**
 * Any stub event carries a cancelled flag, so this one can be cancelled, though Bukkit's
 * WorldSaveEvent cannot.
 */
@Value
public class WorldSaveEvent extends Event {
	World world;
}
