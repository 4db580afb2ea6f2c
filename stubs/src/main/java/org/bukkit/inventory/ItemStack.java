// Bukkit API stand-in
package org.bukkit.inventory;
import lombok.*;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
@Getter @AllArgsConstructor
public class ItemStack {
	private final Material type;
	@Setter private int amount;
	@Getter(AccessLevel.NONE) private ItemMeta meta;
	public ItemStack(Material type, int amount) { this(type, amount, null); }
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }
	/**
	 * A null meta throws here; Bukkit clears the meta.
	 */
	public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }
	public boolean hasItemMeta() { return meta != null; }
}
