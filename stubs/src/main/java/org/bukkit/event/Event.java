// Bukkit API stand-in
package org.bukkit.event;
import lombok.*;
@Getter @Setter
public abstract class Event {
	private boolean cancelled;
}
