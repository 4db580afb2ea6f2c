// Bukkit API stand-in
package org.bukkit;
public enum Particle { REDSTONE, FALLING_DUST }
