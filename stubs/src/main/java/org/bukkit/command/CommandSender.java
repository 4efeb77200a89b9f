// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permission;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(Permission perm);

	Server getServer();
}
