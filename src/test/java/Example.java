import static org.bukkit.Material.*;

import java.io.File;
import org.bukkit.*;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.inventory.ItemStack;

// The server's part: a portal, the plug-in enabled, three redstone dust thrown in.
public class Example {
	public static void main(String[] args) {
		Server server = new Server();
		World world = server.getWorld("world");
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 5; y++) {
				world.getBlockAt(x, y, 0).setType(x % 3 == 0 || y % 4 == 0 ? OBSIDIAN : PORTAL);
			}
		}
		server.getPluginManager().enablePlugin(new File("target/example"));
		Location portal = world.getBlockAt(1, 1, 0).getLocation();
		Item item = world.dropItem(portal, new ItemStack(REDSTONE, 3));
		server.getPluginManager().callEvent(new EntityPortalEvent(item, portal, null));
		System.out.println(item.getItemStack().getItemMeta().getLocalizedName() + " x" + item.getItemStack().getAmount() + ", glowing: " + item.isGlowing());
	}
}
