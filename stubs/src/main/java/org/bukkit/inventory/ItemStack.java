// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private final Material type;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	/** Every armor piece stacks to one, so the amount is not kept. */
	public ItemStack(Material type, int amount) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void addEnchantment(Enchantment ench, int level) {
		// Unlike Bukkit, this stub never checks the level against the enchantment's start and
		// maximum levels.
		if (!ench.canEnchantItem(this))
			throw new IllegalArgumentException(ench.getName() + " cannot go on " + type);
		enchantments.put(ench, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}
}
