// Bukkit API stand-in
package org.bukkit.inventory.meta;
import java.util.*;
import lombok.*;
/**
 * Bukkit's ItemMeta is an interface got from an item stack, but here it is a class built directly.
 */
@Data @NoArgsConstructor @AllArgsConstructor
public class ItemMeta {
	private String localizedName;
	private List<String> lore;
	public ItemMeta clone() { return new ItemMeta(localizedName, lore == null ? null : new ArrayList<>(lore)); }
}
