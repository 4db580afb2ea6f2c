/*
 * Collects a portal's connected PORTAL blocks by flood fill from one block, whose location becomes
 * the portal's point.
 */
package FenraLor;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public final class Portal {
	public final Set<Block> portalBlocks = new HashSet<>();
	public final Location location;
	
	public Portal(Block block) {
		location = block.getLocation();
		addBlock(block);
	}
	
	private void addBlock(Block block) {
		// A block already in the set stops the recursion.
		if (portalBlocks.add(block)) {
			for (BlockFace blockFace : FenraLor.BlockFacesPerpendicular) {
				if (block.getRelative(blockFace).getType() == Material.PORTAL) {
					addBlock(block.getRelative(blockFace));
				}
			}
		}
	}
}
