/*
 * Makes the portalstone item, redstone marked by its name and lore, and binds portals into ways
 * through the way id kept in its second lore line.
 */
package FenraLor;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class PortalStone extends ItemStack {
	
	public PortalStone() {
		this(1);
	}
	
	public PortalStone(int amount) {
		super(Material.REDSTONE, amount);
		ItemMeta meta = getItemMeta();
		meta.setLocalizedName("Portalstone");
		// The way id; an unbound stone's begins with a space.
		meta.setLore(Arrays.asList("Binds nether portals", " unbound"));
		setItemMeta(meta);
	}
	
	public static void BindPortalStone(Portal portal, ItemStack itemStack) {
		ItemMeta meta = itemStack.getItemMeta();
		List<String> lore = meta.getLore();
		// An unbound stone or one whose way is fused starts a new way; the short-circuit keeps
		// idToInt from parsing ' unbound'.
		if (lore.get(1).startsWith(" ") || FenraLor.fusedWays.contains(FenraLor.idToInt(lore.get(1)))) {
			FenraLor.portalWays.add(new ArrayList<>());
			lore.set(1, String.valueOf(FenraLor.portalWays.size() - 1));
		}
		FenraLor.portalWays.get(FenraLor.idToInt(lore.get(1))).add(portal);
		meta.setLore(lore);
		itemStack.setItemMeta(meta);
	}
}
