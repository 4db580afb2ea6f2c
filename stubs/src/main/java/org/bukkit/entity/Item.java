// Bukkit API stand-in
package org.bukkit.entity;
import lombok.*;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
@Getter @Setter
public class Item extends Entity {
	private ItemStack itemStack;
	/**
	 * Bukkit's Item is an interface, but here it is a concrete class built directly from a
	 * location and stack.
	 */
	public Item(Location l, ItemStack stack) {
		super(EntityType.DROPPED_ITEM, l);
		itemStack = stack;
	}
}
