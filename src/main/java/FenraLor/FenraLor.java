/*
 * Holds the plug-in's shared state in static fields: the portal ways, each a portal list whose id
 * is its index, and the ids of fused ways. onEnable reads the settings, rebuilds both from
 * portalways.txt, then registers the listener, and Save writes that text back. Every lookup scans
 * all ways for the portal holding a block, so onEnable must run first.
 */
package FenraLor;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.plugin.java.JavaPlugin;

public final class FenraLor extends JavaPlugin {
	
	public static FenraLor plugin;
	public static Configuration configuration;
	public static boolean saveDelay;
	public static final BlockFace[] BlockFacesPerpendicular = { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST, BlockFace.UP, BlockFace.DOWN };
	// A way's id is its index; a removed way leaves an empty list.
	public static List<List<Portal>> portalWays;
	public static Set<Integer> fusedWays;
	
	@Override
	public void onEnable() {
		plugin = this;
		configuration = new Configuration(getConfig());
		portalWays = new ArrayList<>();
		fusedWays = new HashSet<>();
		try {
			// Each line gets the next id, and an empty way round-trips as a lone flag, so later
			// ids keep their place.
			for (String line : Files.readAllLines(saveFile().toPath())) {
				String[] words = line.split(" ");
				if (Boolean.parseBoolean(words[0])) {
					fusedWays.add(portalWays.size());
				}
				List<Portal> portalWay = new ArrayList<>();
				// After the flag come five words per portal, world x y z yaw, so 'true w 0 1 0 0.0
				// w 9 1 0 0.0' is a fused way of two portals.
				for (int i = 1; i < words.length; i += 5) {
					Portal portal = new Portal(getServer().getWorld(words[i]).getBlockAt(Integer.parseInt(words[i + 1]),
							Integer.parseInt(words[i + 2]), Integer.parseInt(words[i + 3])));
					// Block locations carry yaw 0, so the saved yaw is put back here.
					portal.location.setYaw(Float.parseFloat(words[i + 4]));
					portalWay.add(portal);
				}
				portalWays.add(portalWay);
			}
		}
		catch (IOException e) {
			// Nothing saved yet
		}
		getServer().getPluginManager().registerEvents(new PortalStoneListener(), this);
	}
	
	private static File saveFile() {
		return new File(plugin.getDataFolder(), "portalways.txt");
	}
	
	public static void Save() {
		String text = "";
		for (int id = 0; id < portalWays.size(); id++) {
			text += fusedWays.contains(id);
			for (Portal portal : portalWays.get(id)) {
				Block block = portal.location.getBlock();
				text += " " + block.getWorld().getName() + " " + block.getX() + " " + block.getY() + " " + block.getZ() + " " + portal.location.getYaw();
			}
			text += "\n";
		}
		try {
			plugin.getDataFolder().mkdirs();
			Files.write(saveFile().toPath(), text.getBytes());
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static int idToInt(String id) {
		return Integer.parseInt(id);
	}
	
	// The block's way id and portal index, or null.
	private static int[] findPortal(Block block) {
		for (int id = 0; id < portalWays.size(); id++) {
			for (int i = 0; i < portalWays.get(id).size(); i++) {
				if (portalWays.get(id).get(i).portalBlocks.contains(block)) {
					return new int[] { id, i };
				}
			}
		}
		return null;
	}
	
	public static boolean isBound(Block block) {
		return findPortal(block) != null;
	}
	
	public static boolean isFused(Block block) {
		int[] found = findPortal(block);
		return found != null && fusedWays.contains(found[0]);
	}
	
	/**
	 * Needs a bound block, since a null from findPortal throws here; the next portal wraps round,
	 * so in a way of three, index 2 leads to index 0.
	 */
	public static Location getPortalDestination(Block block) {
		int[] found = findPortal(block);
		List<Portal> portalWay = portalWays.get(found[0]);
		return portalWay.get((found[1] + 1) % portalWay.size()).location;
	}
	
	/**
	 * fusedWays.add runs only if the way has two or more portals and block is in the first one,
	 * and it gives false when the way is already fused.
	 */
	public static boolean doesCompletePortalWay(Block block, int id) {
		List<Portal> portalWay = portalWays.get(id);
		return portalWay.size() > 1 && portalWay.get(0).portalBlocks.contains(block) && fusedWays.add(id);
	}
	
	/**
	 * The list is emptied in place rather than removed, so every other way keeps its id.
	 */
	public static void RemovePortalWay(Block block) {
		int id = findPortal(block)[0];
		portalWays.set(id, new ArrayList<>());
		fusedWays.remove(id);
	}
}
