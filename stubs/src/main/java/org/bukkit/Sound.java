// Bukkit API stand-in
package org.bukkit;
public enum Sound { BLOCK_ANVIL_PLACE, BLOCK_END_PORTAL_SPAWN, BLOCK_GLASS_BREAK, ENTITY_ENDERMEN_TELEPORT }
