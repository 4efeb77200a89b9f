// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit.enchantments;

public abstract class Enchantment {
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment() {
		@Override
		public String getName() {
			return "PROTECTION_ENVIRONMENTAL";
		}
	};

	public abstract String getName();
}
