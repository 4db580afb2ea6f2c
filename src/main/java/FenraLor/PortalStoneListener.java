/*
 * Bukkit listener that reacts to world saves, item spawns, block placement, nether-portal
 * teleports, entity portal use and block breaks. Portal stones are recognised by the localized
 * name prefix in three spellings: they glow when spawned, cannot be placed, and thrown into
 * portals they bind a portal or complete a portal way. Portals that FenraLor reports as fused send
 * players and entities to FenraLor.getPortalDestination, while bound ones push them back. Breaking
 * a bound portal block or neighbouring obsidian removes its portal way. Saves are throttled by the
 * static flag FenraLor.saveDelay, which is shared with FenraLor.
 */
package FenraLor;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.scheduler.BukkitRunnable;

public final class PortalStoneListener implements Listener {
	
	@EventHandler
	public void onWorldSave(final WorldSaveEvent event) {
		// The flag allows at most one save per 30-second window, however many worlds
		// save in that time; it is cleared only after the sleep.
		if (!FenraLor.saveDelay) {
			FenraLor.saveDelay = true;
			FenraLor.Save();
			// The flag is cleared from an async task, so the 30-second sleep ties up a worker
			// thread rather than the server thread.
			FenraLor.plugin.getServer().getScheduler().runTaskAsynchronously(FenraLor.plugin, new Runnable() {
				@Override
				public void run() {
					try {
						TimeUnit.SECONDS.sleep(30);
					}
					catch (InterruptedException e) {
						// An interrupted sleep still falls through, so the flag is cleared early
						// in that case.
						e.printStackTrace();
					}
					FenraLor.saveDelay = false;
				}
			});
		}
	}
	
	@EventHandler
	public void onItemSpawn(final ItemSpawnEvent event) {
		// Appending to an empty string keeps non-item entities at "", and a null localized name
		// becomes "null"; neither matches any prefix.
		String name = "";
		if (event.getEntityType().getEntityClass() == Item.class) {
			name += ((Item) event.getEntity()).getItemStack().getItemMeta().getLocalizedName();
		}
		if (name.startsWith("Portalstone") || name.startsWith("Portalstein") || name.startsWith("Pierreportail")) {
			event.getEntity().setGlowing(true);
		}
	}
	
	@EventHandler
	public void onBlockPlace(final BlockPlaceEvent event) {
		// Items without meta skip the name lookup and are placed normally.
		if (event.getItemInHand().hasItemMeta()) {
			String name = "";
			name += event.getItemInHand().getItemMeta().getLocalizedName();
			if (name.startsWith("Portalstone") || name.startsWith("Portalstein") || name.startsWith("Pierreportail")) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlayerTeleport(final PlayerTeleportEvent event) {
		// Only nether-portal teleports are handled; the redirect below uses the PLUGIN cause, so
		// it does not re-enter this branch.
		if (event.getCause() == PlayerTeleportEvent.TeleportCause.NETHER_PORTAL) {
			// Order matters: a fused source portal redirects, a bound source portal refuses, and a
			// bound destination refuses and also breaks the source portal.
			if (FenraLor.isFused(event.getFrom().getBlock())) {
				event.setCancelled(true);
				
				event.getPlayer().teleport(FenraLor.getPortalDestination(event.getFrom().getBlock()), PlayerTeleportEvent.TeleportCause.PLUGIN);
			} else if (FenraLor.isBound(event.getFrom().getBlock())) {
				event.setCancelled(true);
				event.getPlayer().getWorld().playSound(event.getFrom(), Sound.BLOCK_ANVIL_PLACE, 1.0F, 1.0F);
				// multiply(-10) reverses and amplifies the velocity to fling the player back out,
				// e.g. (0.1, 0, 0) becomes (-1, 0, 0).
				event.getPlayer().setVelocity(event.getPlayer().getVelocity().multiply(-10));
			} else if (FenraLor.isBound(event.getTo().getBlock())) {
				event.setCancelled(true);
				event.getPlayer().getWorld().playSound(event.getFrom(), Sound.BLOCK_ANVIL_PLACE, 1.0F, 1.0F);
				event.getPlayer().setVelocity(event.getPlayer().getVelocity().multiply(-10));
				// Only the first perpendicular neighbour that is a portal block is broken before
				// returning.
				for (BlockFace blockFace : FenraLor.BlockFacesPerpendicular) {
					if (event.getFrom().getBlock().getRelative(blockFace).getType().equals(Material.PORTAL)) {
						event.getFrom().getBlock().getRelative(blockFace).breakNaturally();
						return;
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityPortal(final EntityPortalEvent event) {
		String name = "";
		String id = "";
		if (event.getEntityType().getEntityClass().equals(Item.class)) {
			name += ((Item) event.getEntity()).getItemStack().getItemMeta().getLocalizedName();
			if (name.startsWith("Portalstone") || name.startsWith("Portalstein") || name.startsWith("Pierreportail")) {
				// The second lore line holds the stone's way id; an id starting with a space is
				// treated as having none by the checks further down.
				id += ((Item) event.getEntity()).getItemStack().getItemMeta().getLore().get(1);
			}
		}
		// A fused source portal is checked first, then a bound one, then a portal that is neither.
		if (FenraLor.isFused(event.getFrom().getBlock())) {
			event.setCancelled(true);
			if (event.getEntityType().getEntityClass().equals(Item.class) &&
					(name.startsWith("Portalstone") || name.startsWith("Portalstein") || name.startsWith("Pierreportail")) &&
					!id.startsWith(" ")) {
				
				// If the entry block belongs to the first portal of the stone's own way, the stone
				// is bounced back glowing and kept.
				for (Block block : FenraLor.portalWays.get(FenraLor.idToInt(id)).get(0).portalBlocks) {
					if (block.equals(event.getFrom().getBlock())) {
						event.getEntity().getWorld().spawnParticle(Particle.REDSTONE, event.getFrom(), 11, 1, 1, 1);
						event.getEntity().getWorld().playSound(event.getFrom(), Sound.BLOCK_ANVIL_PLACE, 1.0F, 1.0F);
						event.getEntity().setVelocity(event.getEntity().getVelocity().multiply(-1));
						event.getEntity().setGlowing(true);
						return;
					}
				}
				// Otherwise a stone whose way this portal completes is consumed.
				if (FenraLor.doesCompletePortalWay(event.getFrom().getBlock(), FenraLor.idToInt(id))) {
					event.setCancelled(true);
					event.getEntity().getWorld().spawnParticle(Particle.FALLING_DUST, event.getFrom(), 11, 1, 1, 1);
					event.getEntity().getWorld().playSound(event.getFrom(), Sound.BLOCK_END_PORTAL_SPAWN, 1.0F, 1.0F);
					event.getEntity().remove();
					return;
				}
			}
			
			// Resets the portal cooldown once the entity has left the portal
			new BukkitRunnable() {
				@Override
				public void run() {
					// Checked once per second, starting after one second; the timer stops once the
					// cooldown is below 299 or the entity is gone.
					if (event.getEntity().getPortalCooldown() < 299 || !event.getEntity().isValid()) {
						event.getEntity().setPortalCooldown(0);
						cancel();
					}
				}
			}.runTaskTimer(FenraLor.plugin, 20, 20);
			// The teleport happens after the timer is scheduled, with the PLUGIN cause.
			event.getEntity().teleport(FenraLor.getPortalDestination(event.getFrom().getBlock()), PlayerTeleportEvent.TeleportCause.PLUGIN);
		} else if (FenraLor.isBound(event.getFrom().getBlock())) {
			event.setCancelled(true);
			// A stone with an id that completes the way is consumed; every other entity is pushed
			// back with reversed velocity.
			if ((name.startsWith("Portalstone") || name.startsWith("Portalstein") || name.startsWith("Pierreportail")) &&
					!id.startsWith(" ") &&
					FenraLor.doesCompletePortalWay(event.getFrom().getBlock(), FenraLor.idToInt(id))) {
				event.setCancelled(true);
				event.getEntity().getWorld().spawnParticle(Particle.FALLING_DUST, event.getFrom(), 11, 1, 1, 1);
				event.getEntity().getWorld().playSound(event.getFrom(), Sound.BLOCK_END_PORTAL_SPAWN, 1.0F, 1.0F);
				event.getEntity().remove();
			} else {
				event.setCancelled(true);
				event.getEntity().getWorld().playSound(event.getFrom(), Sound.BLOCK_ANVIL_PLACE, 1.0F, 1.0F);
				event.getEntity().setVelocity(event.getEntity().getVelocity().multiply(-1));
				
			}
		} else {
			// In a portal that is neither fused nor bound, only redstone items react; other item
			// types pass through untouched.
			if (event.getEntityType().getEntityClass() == Item.class) {
				if (((Item) event.getEntity()).getItemStack().getType().equals(Material.REDSTONE)) {
					if (name.startsWith("Portalstone") || name.startsWith("Portalstein") || name.startsWith("Pierreportail")) {
						event.setCancelled(true);
						// The new portal's stored direction points back along the stone's path,
						// kept horizontal by the zero pitch.
						Portal portal = new Portal(event.getFrom().getBlock());
						portal.location.setDirection(event.getEntity().getVelocity().multiply(-1).normalize());
						portal.location.setPitch(0);
						
						event.setCancelled(true);
						
						// The whole stack is bound, then trimmed to one; the remainder drops as
						// fresh unbound stones, e.g. a stack of 5 leaves 1 bound and drops 4.
						PortalStone.BindPortalStone(portal, ((Item) event.getEntity()).getItemStack());
						int amount = ((Item) event.getEntity()).getItemStack().getAmount();
						if (amount > 1) {
							((Item) event.getEntity()).getItemStack().setAmount(1);
							Item newItem = event.getEntity().getWorld().dropItem(event.getFrom(), new PortalStone());
							newItem.getItemStack().setAmount(amount - 1);
						}
						
						event.getEntity().getWorld().spawnParticle(Particle.REDSTONE, event.getFrom(), 11, 1, 1, 1);
						event.getEntity().getWorld().playSound(event.getFrom(), Sound.ENTITY_ENDERMEN_TELEPORT, 1.0F, 1.0F);
						event.getEntity().setGlowing(true);
						event.getEntity().setVelocity(event.getEntity().getVelocity().multiply(-1));
					} else if (!((Item) event.getEntity()).getItemStack().hasItemMeta() && FenraLor.configuration.fromRedstone) {
						event.setCancelled(true);
						event.getEntity().getWorld().spawnParticle(Particle.REDSTONE, event.getFrom(), 11, 1, 1, 1);
						event.getEntity().getWorld().playSound(event.getFrom(), Sound.ENTITY_ENDERMEN_TELEPORT, 1.0F, 1.0F);
						((Item) event.getEntity()).setItemStack(new PortalStone(((Item) event.getEntity()).getItemStack().getAmount()));
						event.getEntity().setGlowing(true);
						event.getEntity().setVelocity(event.getEntity().getVelocity().multiply(-1));
					}
				}
			} else if (FenraLor.isBound(event.getTo().getBlock())) {
				event.setCancelled(true);
				event.getEntity().getWorld().playSound(event.getFrom(), Sound.BLOCK_ANVIL_PLACE, 1.0F, 1.0F);
				event.getEntity().getWorld().playSound(event.getFrom(), Sound.BLOCK_GLASS_BREAK, 1.0F, 1.0F);
				event.getEntity().setVelocity(event.getEntity().getVelocity().multiply(-1));
				for (BlockFace blockFace : FenraLor.BlockFacesPerpendicular) {
					if (event.getFrom().getBlock().getRelative(blockFace).getType().equals(Material.PORTAL)) {
						event.getFrom().getBlock().getRelative(blockFace).breakNaturally();
						return;
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(final BlockBreakEvent event) {
		if (event.getBlock().getType().equals(Material.REDSTONE_ORE)) {
			if (FenraLor.configuration.drops) {
				// A dropChance of exactly 1 drops on every break.
				if (FenraLor.configuration.dropChance == 1) {
					event.getBlock().getWorld().dropItem(event.getBlock().getLocation(), new PortalStone());
				} else {
					Random random = new Random();
					int x = random.nextInt(100000);
					// x lies in 0..99999, so a chance of 0.25 lets exactly 25000 of the 100000
					// values pass.
					if (x < FenraLor.configuration.dropChance * 100000d) {
						event.getBlock().getWorld().dropItem(event.getBlock().getLocation(), new PortalStone());
					}
				}
			}
		} else if (event.getBlock().getType() == Material.PORTAL) {
			// Breaking a bound portal block removes its whole portal way.
			if (FenraLor.isBound(event.getBlock())) {
				FenraLor.RemovePortalWay(event.getBlock());
			}
		} else if (event.getBlock().getType() == Material.OBSIDIAN) {
			// The loop does not stop at the first match, so obsidian next to several bound portal
			// blocks removes each of their ways.
			for (BlockFace blockFace : FenraLor.BlockFacesPerpendicular) {
				if (event.getBlock().getRelative(blockFace).getType() == Material.PORTAL && FenraLor.isBound(event.getBlock().getRelative(blockFace))) {
					FenraLor.RemovePortalWay(event.getBlock().getRelative(blockFace));
				}
			}
		}
	}
}
