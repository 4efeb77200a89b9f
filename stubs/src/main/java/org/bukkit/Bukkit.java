// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Unlike Bukkit, which throws if the server is already set, this stub silently replaces it.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}
