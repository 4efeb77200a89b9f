/*
 * Drives the plug-in built into target/classes through StandInServer by typing console lines, then
 * checks exactly what was printed and what each player wears. Each test gets a fresh server with
 * three players: Op as an operator, Steve with no nodes, and Iris with only ArmorUp.use.Iron. The
 * type helper clears the captured output first, so each assertion sees only the text from its own
 * lines.
 */
package me.rhino390.Diamonds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Runs in both versions: the stand-in server loads the module's own target/classes. */
class DiamondsTest {
	/**
	 * The server prints its case-insensitive TreeSet, so the nodes are sorted ignoring case, which
	 * puts ArmorUp.use.leather last; the trailing newline comes from println.
	 */
	private static final String NODES = "[ArmorUp.enchant, ArmorUp.use.Chain, ArmorUp.use.Diamond, ArmorUp.use.Gold,"
			+ " ArmorUp.use.Iron, ArmorUp.use.leather]\n";
	/**
	 * The server replaces every <command> in the plug-in's usage with the label typed, so a test
	 * using another label must swap both occurrences.
	 */
	private static final String USAGE = " <target> <armor type> | /aup enchant\n";

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// The path is relative, so tests must run from the module folder.
		server = new StandInServer(new File("target/classes"), new PrintStream(printed, true));
		type("join Op op", "join Steve", "join Iris ArmorUp.use.Iron");
	}

	/**
	 * An exception from a line is not caught here as it is in StandInServer.main, so it fails the
	 * test.
	 */
	private String type(String... lines) {
		printed.reset();
		for (String line : lines)
			server.type(line);
		return printed.toString();
	}

	private PlayerInventory armor(String name) {
		return server.getPlayer(name).getInventory();
	}

	private void assertWears(String name, String kind) {
		PlayerInventory armor = armor(name);
		// String.valueOf lets the Material equal the expected text; an empty slot throws at
		// getType instead of failing the assertion.
		assertEquals(kind + "_HELMET", String.valueOf(armor.getHelmet().getType()));
		assertEquals(kind + "_CHESTPLATE", String.valueOf(armor.getChestplate().getType()));
		assertEquals(kind + "_LEGGINGS", String.valueOf(armor.getLeggings().getType()));
		assertEquals(kind + "_BOOTS", String.valueOf(armor.getBoots().getType()));
	}

	@Test
	void enableRegistersTheNodesAndDisableRemovesThem() {
		// reload would throw from addPermission if onDisable left any node registered, so equal
		// output shows disable removes them all.
		assertEquals(NODES, type("permissions"));
		assertEquals(NODES, type("reload", "permissions"));
		server.stop();
		assertEquals("[]\n", type("permissions"));
	}

	@Test
	void givesEachKindToTheTarget() {
		// Each row gives the Material prefix, the label, and the kind as typed; the mixed case
		// shows both are matched ignoring case, and the message echoes the kind unchanged.
		String[][] kinds = { { "DIAMOND", "ArmorUp", "diamond" }, { "IRON", "aup", "IRON" }, { "GOLD", "AUP", "Gold" },
				{ "CHAINMAIL", "armorup", "chain" }, { "LEATHER", "aup", "LeAtHeR" } };
		// Steve already wears a gold helmet, so the first row shows that worn armor gets replaced.
		type("wear Steve GOLD_HELMET");
		for (String[] kind : kinds)
			for (String sender : new String[] { "console", "Op" }) {
				// The whole output must match, so the sender gets no message; only the target is
				// told.
				assertEquals("[Steve] \u00A7eYou have been protected with " + kind[2] + " armor!\n",
						type(sender + " /" + kind[1] + " Steve " + kind[2]));
				assertWears("Steve", kind[0]);
			}
	}

	@Test
	void enchantsTheSendersWornArmor() {
		// Op has no leggings, and Enchant is matched ignoring case.
		assertEquals("[Op] \u00A7eYour armor has been enchanted!\n",
				type("wear Op IRON_HELMET GOLD_CHESTPLATE DIAMOND_BOOTS", "Op /aup Enchant"));
		PlayerInventory armor = armor("Op");
		for (ItemStack item : new ItemStack[] { armor.getHelmet(), armor.getChestplate(), armor.getBoots() })
			assertEquals(Collections.singletonMap(Enchantment.PROTECTION_ENVIRONMENTAL, 4), item.getEnchantments());
		// The empty slot stays empty rather than being filled.
		assertNull(armor.getLeggings());
	}

	@Test
	void wrongArgumentCountsGiveTheUsage() {
		// These are the two red lines the plug-in sends for a wrong argument count; the usage that
		// follows shows onCommand returned false.
		String both = "[Op] \u00A7c/ArmorUp <target> <armor type>\n[Op] \u00A7c/ArmorUp Enchant\n";
		assertEquals(both + "[Op] /ArmorUp" + USAGE.replace("aup", "ArmorUp"), type("Op /ArmorUp"));
		assertEquals(both + "[Op] /aup" + USAGE, type("Op /aup Steve"));
		// Three arguments get only the first red line.
		assertEquals("[Op] \u00A7c/ArmorUp <target> <armor type>\n[Op] /aup" + USAGE, type("Op /aup Steve iron x"));
		assertNull(armor("Steve").getHelmet());
	}

	@Test
	void refusalsOfflineTargetsAndUnknownKinds() {
		String refused = "\u00A7cYou do not have permission to do that!\n";
		// Leather's refusal is expected with a capital P, so it is checked apart from the shared
		// refused text.
		assertEquals("[Steve] \u00A7cYou do not have Permission to do that!\n", type("Steve /aup Steve leather"));
		assertEquals("[Steve] " + refused, type("Steve /aup enchant"));
		// Iris holds only the iron node, so the other kinds are refused.
		for (String kind : new String[] { "diamond", "gold", "chain" })
			assertEquals("[Iris] " + refused, type("Iris /aup Steve " + kind));
		assertNull(armor("Steve").getHelmet());
		// With the iron node, Iris may arm another player.
		assertEquals("[Steve] \u00A7eYou have been protected with iron armor!\n", type("Iris /aup Steve iron"));
		assertWears("Steve", "IRON");

		// An offline target and an unknown kind both end with the usage, so onCommand returned
		// false.
		assertEquals("[Op] \u00A7cBob is not online!\n[Op] /aup" + USAGE, type("Op /aup Bob diamond"));
		assertEquals("[Op] \u00A7c/ArmorUp <target> <armor type>\n[Op] /aup" + USAGE, type("Op /aup Steve wood"));
		assertWears("Steve", "IRON");
		// Enchant works on the sender's own armor, so the console is refused.
		assertEquals("[console] \u00A7cYou must be a player to run that command!\n[console] /aup" + USAGE,
				type("console /aup enchant"));
	}
}
