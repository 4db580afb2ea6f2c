// Bukkit API stand-in
package org.bukkit.event.player;
import lombok.Value;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
@Value
public class PlayerTeleportEvent extends Event {
	Player player;
	/**
	 * Destinations are final here, with no setTo, unlike Bukkit, where handlers can redirect a
	 * teleport.
	 */
	Location from, to;
	TeleportCause cause;
	public enum TeleportCause { NETHER_PORTAL, PLUGIN }
}
