// Bukkit API stand-in
package org.bukkit;
public enum Material { AIR, OBSIDIAN, PORTAL, REDSTONE, REDSTONE_ORE }
