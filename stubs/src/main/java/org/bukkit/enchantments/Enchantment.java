// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment() {
		@Override
		public String getName() {
			return "PROTECTION_ENVIRONMENTAL";
		}

		/** Protection goes on the four armor pieces alone. */
		@Override
		public boolean canEnchantItem(ItemStack item) {
			return item.getType().name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)");
		}
	};

	public abstract String getName();

	public abstract boolean canEnchantItem(ItemStack item);
}
