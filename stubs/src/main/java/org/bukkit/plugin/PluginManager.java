// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit.plugin;

import org.bukkit.permissions.Permission;

public interface PluginManager {
	/** @throws IllegalArgumentException when a node of that name is already registered */
	void addPermission(Permission perm);

	void removePermission(Permission perm);
}
