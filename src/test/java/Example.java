/*
 * Runs the plug-in by hand on the stub server, enabling it into target/example and passing
 * redstone through a portal event, then prints what the item became; the listener tests expect a
 * glowing Portalstone stack of three.
 */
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
		Location portal = new Location(world, 1, 1, 0, 0, 0);
		portal.getBlock().setType(PORTAL);
		server.getPluginManager().enablePlugin(new File("target/example"));
		Item item = world.dropItem(portal, new ItemStack(REDSTONE, 3));
		server.getPluginManager().callEvent(new EntityPortalEvent(item, portal, null));
		System.out.println(item.getItemStack().getItemMeta().getLocalizedName() + " x" + item.getItemStack().getAmount() + ", glowing: " + item.isGlowing());
	}
}
