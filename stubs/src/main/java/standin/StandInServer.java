// Stand-in for a plug-in server, not the real thing (see README.md): it loads one plug-in the way
// a server does and lets a person type its commands, one line at a time, on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	private static final List<String> SLOTS = Arrays.asList("HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS");

	private final PrintStream out;
	private final JavaPlugin plugin;
	private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Set<String> permissions = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, OnlinePlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Sender console = new Sender("console", true, Collections.<String>emptyList());

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		StandInServer server = new StandInServer(new File(args[0]), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.type(line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.stop();
	}

	/** Loads the plug-in at path, a jar or a classes folder holding plugin.yml, and enables it. */
	@SuppressWarnings("unchecked")
	public StandInServer(File path, PrintStream out) throws Exception {
		this.out = out;
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version"))));
		Bukkit.setServer(this);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			PluginCommand command = new PluginCommand((String) entry.getValue().get("usage"));
			commands.put(entry.getKey(), command);
			for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", Collections.emptyList()))
				commands.put((String) alias, command);
		}
		plugin.onEnable();
	}

	/** Carries out one line typed at the server's console. */
	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		List<String> rest = Arrays.asList(words).subList(Math.min(2, words.length), words.length);
		if (words[0].equals("join")) {
			boolean op = !rest.isEmpty() && rest.get(0).equals("op");
			players.put(words[1], new OnlinePlayer(words[1], op, rest.subList(op ? 1 : 0, rest.size())));
		} else if (words[0].equals("wear")) {
			for (String name : rest)
				players.get(words[1]).armor[SLOTS.indexOf(name.substring(name.lastIndexOf('_') + 1))] =
						new ItemStack(Material.valueOf(name), 1);
		} else if (words[0].equals("armor")) {
			OnlinePlayer player = players.get(words[1]);
			for (int i = 0; i < SLOTS.size(); i++) {
				ItemStack item = player.armor[i];
				String shown = item == null ? "empty" : item.getType().toString();
				if (item != null)
					for (Map.Entry<Enchantment, Integer> e : item.getEnchantments().entrySet())
						shown += " " + e.getKey().getName() + " " + e.getValue();
				out.println(player.name + " " + SLOTS.get(i) + ": " + shown);
			}
		} else if (words[0].equals("permissions")) {
			out.println(permissions);
		} else if (words[0].equals("reload")) {
			// Unlike a server reload, the same plug-in object is disabled and then enabled again,
			// and no new instance is loaded.
			plugin.onDisable();
			plugin.onEnable();
		} else if (words.length > 1 && words[1].startsWith("/")) {
			CommandSender sender = words[0].equalsIgnoreCase("console") ? console : players.get(words[0]);
			if (sender == null)
				out.println(words[0] + " is not online");
			else
				dispatch(sender, words[1].substring(1), rest.toArray(new String[0]));
		} else if (!line.trim().isEmpty()) {
			out.println("join NAME [op] [NODE ...] | NAME /LABEL ARGS... | wear NAME MATERIAL ... | armor NAME"
					+ " | permissions | reload");
		}
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			if (!plugin.onCommand(sender, command, label, args) && command.usage != null)
				sender.sendMessage(command.usage.replace("<command>", label));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	/** Disables the plug-in, as the server does when it shuts down. */
	public void stop() {
		plugin.onDisable();
	}

	@Override
	public Player getPlayer(String name) {
		// Names must match in full here, ignoring case, while a server's getPlayer also accepts
		// the start of an online player's name.
		return players.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void addPermission(Permission perm) {
		if (!permissions.add(perm.getName()))
			throw new IllegalArgumentException("Permission " + perm.getName() + " is already registered");
	}

	@Override
	public void removePermission(Permission perm) {
		permissions.remove(perm.getName());
	}

	private static class PluginCommand extends Command {
		final String usage;

		PluginCommand(String usage) {
			this.usage = usage;
		}
	}

	/** The console, or a player: an operator has every node, anyone else only those granted. */
	private class Sender implements CommandSender {
		final String name;
		final boolean op;
		final Set<String> nodes = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

		Sender(String name, boolean op, List<String> nodes) {
			this.name = name;
			this.op = op;
			this.nodes.addAll(nodes);
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(Permission perm) {
			return nodes.contains(perm.getName()) || op;
		}

		@Override
		public Server getServer() {
			return StandInServer.this;
		}
	}

	private class OnlinePlayer extends Sender implements Player, PlayerInventory {
		final ItemStack[] armor = new ItemStack[SLOTS.size()];

		OnlinePlayer(String name, boolean op, List<String> nodes) {
			super(name, op, nodes);
		}

		@Override
		public PlayerInventory getInventory() {
			return this;
		}

		@Override
		public ItemStack getHelmet() {
			return armor[0];
		}

		@Override
		public ItemStack getChestplate() {
			return armor[1];
		}

		@Override
		public ItemStack getLeggings() {
			return armor[2];
		}

		@Override
		public ItemStack getBoots() {
			return armor[3];
		}

		@Override
		public void setHelmet(ItemStack helmet) {
			armor[0] = helmet;
		}

		@Override
		public void setChestplate(ItemStack chestplate) {
			armor[1] = chestplate;
		}

		@Override
		public void setLeggings(ItemStack leggings) {
			armor[2] = leggings;
		}

		@Override
		public void setBoots(ItemStack boots) {
			armor[3] = boots;
		}
	}
}
