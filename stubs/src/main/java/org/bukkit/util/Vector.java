// Bukkit API stand-in
package org.bukkit.util;
import lombok.*;
/**
 * Lombok equality compares the doubles exactly here, whereas Bukkit's Vector compares them within
 * a small epsilon.
 */
@Data @AllArgsConstructor
public class Vector {
	private double x, y, z;
	public Vector multiply(double f) { x *= f; y *= f; z *= f; return this; }
	public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }
	public Vector clone() { return new Vector(x, y, z); }
}
