/*
 * Drives the plug-in through the stub server, firing events by hand at three two-high portals in
 * one world and checking items, players and FenraLor's static ways. Each test gets a new temporary
 * folder, so it starts with no saved ways and ids count from 0.
 */
package FenraLor;

import static FenraLor.FenraLor.*;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.event.world.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class PortalStoneListenerTest {
	@TempDir
	File dir;
	Server server;
	World world;
	Block p1, p2, p3;
	
	@BeforeEach
	void start() throws Exception {
		enable();
	}
	
	/**
	 * A new server gives empty blocks and entities; config lines are written to config.yml first,
	 * so they override the bundled defaults.
	 */
	void enable(String... config) throws Exception {
		server = new Server();
		world = server.getWorld("w");
		p1 = portal(0);
		p2 = portal(9);
		p3 = portal(18);
		if (config.length > 0) Files.write(new File(dir, "config.yml").toPath(), Arrays.asList(config));
		server.getPluginManager().enablePlugin(dir);
	}
	
	/**
	 * Obsidian at y 0 sits under portal at y 1 and 2, and the lower portal block is returned.
	 */
	Block portal(int x) {
		for (int y = 0; y < 3; y++) world.getBlockAt(x, y, 0).setType(y == 0 ? OBSIDIAN : PORTAL);
		return world.getBlockAt(x, 1, 0);
	}
	
	<E extends Event> E call(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}
	
	/**
	 * Items start at p3, so one that did not travel stays there.
	 */
	Item toss(ItemStack stack, Block portal) {
		return toss(world.dropItem(p3.getLocation(), stack), portal);
	}
	
	Item toss(Item item, Block portal) {
		call(new EntityPortalEvent(item, portal.getLocation(), null));
		return item;
	}
	
	PlayerTeleportEvent enter(Block from, Block to) {
		return call(new PlayerTeleportEvent(new Player(from.getLocation()), from.getLocation(), to.getLocation(), PlayerTeleportEvent.TeleportCause.NETHER_PORTAL));
	}
	
	/**
	 * Binds one stone to p1 then p2, leaving way 0 open with two portals, and returns that stone's
	 * item.
	 */
	Item way() {
		return toss(toss(new PortalStone(), p1), p2);
	}
	
	/**
	 * Re-enables with the config, sets p1 to type and breaks it times over; the entity count is
	 * the number of stones dropped.
	 */
	int breaks(Material type, int times, String... config) throws Exception {
		enable(config);
		p1.setType(type);
		for (int i = 0; i < times; i++) call(new BlockBreakEvent(p1));
		return world.getEntities().size();
	}
	
	@Test
	void enablingReadsConfigAndRegistersTheListener() throws Exception {
		enable("fromRedstone: false");
		assertFalse(toss(new ItemStack(REDSTONE, 3), p1).getItemStack().hasItemMeta());
	}
	
	@Test
	void redstoneBecomesGlowingPortalStones() {
		Item item = toss(new ItemStack(REDSTONE, 3), p1);
		assertTrue(item.getItemStack() instanceof PortalStone);
		assertEquals(3, item.getItemStack().getAmount());
		assertTrue(item.isGlowing());
	}
	
	@Test
	void redstoneOreDropsStonesBySettings() throws Exception {
		assertEquals(1, breaks(REDSTONE_ORE, 1, "dropChance: 1"));
		assertEquals(0, breaks(OBSIDIAN, 1, "dropChance: 1"));
		assertEquals(0, breaks(REDSTONE_ORE, 1, "drops: false", "dropChance: 1"));
		assertEquals(0, breaks(REDSTONE_ORE, 300, "dropChance: 0"));
		// About half of 300 breaks, with 40 allowed either way for chance.
		assertEquals(150, breaks(REDSTONE_ORE, 300, "dropChance: 0.5"), 40);
	}
	
	@Test
	void spawnedStonesGlow() {
		assertTrue(call(new ItemSpawnEvent(new Item(p3.getLocation(), new PortalStone()))).getEntity().isGlowing());
		assertFalse(call(new ItemSpawnEvent(new Item(p3.getLocation(), new ItemStack(REDSTONE, 1)))).getEntity().isGlowing());
	}
	
	@Test
	void stonesAreNotPlaced() {
		assertTrue(call(new BlockPlaceEvent(new PortalStone())).isCancelled());
		assertFalse(call(new BlockPlaceEvent(new ItemStack(REDSTONE, 1))).isCancelled());
	}
	
	@Test
	void stonesBindPortalsIntoWays() {
		// Of a stack of five, one stone is bound at p1 and the other four stay unbound as a second
		// entity.
		Item stone = toss(new PortalStone(5), p1), rest = (Item) world.getEntities().get(1);
		assertTrue(stone.isGlowing());
		assertEquals(1, stone.getItemStack().getAmount());
		assertEquals(4, rest.getItemStack().getAmount());
		assertTrue(rest.getItemStack().getItemMeta().getLore().get(1).startsWith(" "));
		toss(stone, p2);
		assertEquals(p2, portalWays.get(0).get(1).location.getBlock());
	}
	
	@Test
	void aStoneInItsFirstPortalClosesItsWay() {
		Item stone = way(), single = toss(toss(new PortalStone(), p3), p3);
		toss(stone, p2);
		assertFalse(isFused(p1));
		toss(stone, p1);
		assertTrue(isFused(p2));
		// The closing stone is gone, leaving only the stone tossed at p3.
		assertEquals(Arrays.asList(single), world.getEntities());
		// The stack still names the fused way, so it glows as a newly bound stone and stays at p3
		// instead of travelling.
		Item second = toss(stone.getItemStack(), p1);
		assertTrue(second.isGlowing());
		assertEquals(p3.getLocation(), second.getLocation());
	}
	
	@Test
	void playersAndItemsTravelAlongClosedWays() throws Exception {
		toss(way(), p1);
		// The requested p3 is ignored, and the player lands at p2, the portal after p1.
		assertEquals(p2, enter(p1, p3).getPlayer().getLocation().getBlock());
		Item item = toss(new ItemStack(OBSIDIAN, 1), p2);
		assertEquals(p1, item.getLocation().getBlock());
		item.setPortalCooldown(300);
		item.remove();
		Thread.sleep(1500);
		assertEquals(0, item.getPortalCooldown());
	}
	
	@Test
	void openWaysAndTeleportsIntoWaysAreBlocked() {
		way();
		assertTrue(enter(p1, p3).isCancelled());
		assertTrue(enter(p3, p1).isCancelled());
		// p3's upper block, made portal by portal(18), is expected to be air afterwards.
		assertEquals(AIR, p3.getRelative(BlockFace.UP).getType());
	}
	
	@Test
	void breakingAPortalOrItsObsidianRemovesItsWay() {
		way();
		toss(new PortalStone(), p3);
		// Breaking p2's upper portal block removes way 0 and unbinds p1, while p3's own way stays.
		call(new BlockBreakEvent(p2.getRelative(BlockFace.UP)));
		assertFalse(isBound(p1));
		assertTrue(isBound(p3));
		call(new BlockBreakEvent(p3.getRelative(BlockFace.DOWN)));
		assertFalse(isBound(p3));
	}
	
	@Test
	void savedWaysAreLoadedOnEnable() throws Exception {
		toss(way(), p1);
		Location destination = getPortalDestination(p1);
		call(new WorldSaveEvent(world));
		// Re-enabling into the same folder reloads what the save event wrote, so the destination
		// must match, yaw included.
		server.getPluginManager().enablePlugin(dir);
		assertEquals(destination, enter(p1, p3).getPlayer().getLocation());
	}
}
