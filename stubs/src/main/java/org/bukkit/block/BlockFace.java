// Bukkit API stand-in
package org.bukkit.block;
import lombok.*;
@Getter @AllArgsConstructor
public enum BlockFace {
	/**
	 * Only the six axis faces exist here, while Bukkit also has diagonal faces and SELF.
	 */
	NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0);
	private final int modX, modY, modZ;
}
