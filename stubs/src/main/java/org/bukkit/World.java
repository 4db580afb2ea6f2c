// Bukkit API stand-in
package org.bukkit;
import java.util.*;
import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
@Getter @RequiredArgsConstructor
public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<Block, Material> types = new HashMap<>();
	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
	public Item dropItem(Location l, ItemStack stack) {
		Item item = new Item(l, stack);
		entities.add(item);
		return item;
	}
	/**
	 * Both do nothing here; Bukkit plays the sound and spawns the particles.
	 */
	public void playSound(Location l, Sound s, float v, float p) {}
	public void spawnParticle(Particle p, Location l, int n, double x, double y, double z) {}
}
