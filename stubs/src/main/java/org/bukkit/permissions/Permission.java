// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit.permissions;

public class Permission {
	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
