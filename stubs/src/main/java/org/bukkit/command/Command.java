// Stand-in for the plug-in API, not the real thing: only what this project calls (see README.md).
package org.bukkit.command;

/**
 * Unlike Bukkit's Command, this one holds no name, aliases or usage, and its constructor takes no
 * name.
 */
public abstract class Command {
}
