// Bukkit API stand-in
package org.bukkit.event.block;
import lombok.Value;
import org.bukkit.inventory.ItemStack;
import org.bukkit.event.Event;
@Value
public class BlockPlaceEvent extends Event {
	/**
	 * Only the item in hand is kept, while Bukkit's event also holds the placed block and the
	 * player.
	 */
	ItemStack itemInHand;
}
