// Bukkit API stand-in
package org.bukkit.entity;
import lombok.*;
@Getter @AllArgsConstructor
public enum EntityType {
	DROPPED_ITEM(Item.class), PLAYER(Player.class);
	private final Class<? extends Entity> entityClass;
}
