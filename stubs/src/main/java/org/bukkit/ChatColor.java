// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit;

public enum ChatColor {
	/**
	 * Only RED and YELLOW exist here, while Bukkit's ChatColor defines every color and format
	 * code.
	 */
	RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
