/*
 * Runs the ArmorUp command on a Bukkit server. The armor permissions are registered while the
 * plugin is enabled and removed again on disable. Each call is sorted by argument count. A single
 * "enchant" argument adds Protection IV to the armor the calling player is wearing. A target name
 * plus an armor type replaces all four armor slots of that online player with a new set of that
 * material, each branch checking its own permission first.
 */
package me.rhino390.Diamonds;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Diamonds extends JavaPlugin {


	@Override
	public void onEnable() {
		getLogger().info("ArmorUp has been enabled!");

		getServer().getPluginManager();
		// Each Permissions instance builds new Permission objects, but the plugin manager keys
		// them by name. Registering a name that is already present throws, which is why onDisable
		// removes the same six.
		PluginManager pm = getServer().getPluginManager();
		pm.addPermission(new Permissions().ArmorUpEnchant);
		pm.addPermission(new Permissions().ArmorUpDiamond);
		pm.addPermission(new Permissions().ArmorUpIron);
		pm.addPermission(new Permissions().ArmorUpGold);
		pm.addPermission(new Permissions().ArmorUpChain);
		pm.addPermission(new Permissions().ArmorUpLeather);
	}

	@Override
	public void onDisable() {
		// Removal goes by name, so fresh instances still match the permissions added in onEnable.
		PluginManager pm = getServer().getPluginManager();
		getLogger().info("ArmorUp has been disabled!");
		pm.removePermission(new Permissions().ArmorUpEnchant);
		pm.removePermission(new Permissions().ArmorUpDiamond);
		pm.removePermission(new Permissions().ArmorUpIron);
		pm.removePermission(new Permissions().ArmorUpGold);
		pm.removePermission(new Permissions().ArmorUpChain);
		pm.removePermission(new Permissions().ArmorUpLeather);

	}

	/**
	 * Returning false makes Bukkit answer with the command's usage text, while true marks the call
	 * as handled. Permission denials return true, so only the red message appears.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (args.length == 0) {
			sender.sendMessage(ChatColor.RED
					+ "/ArmorUp <target> <armor type>");
			sender.sendMessage(ChatColor.RED + "/ArmorUp Enchant");
			return false;
		}

		// Example: "/aup Enchant" gives args ["Enchant"], which matches case-insensitively and
		// enchants the sender's own worn armor; no target name is read.
		if (args.length == 1 && args[0].equalsIgnoreCase("enchant")) {
			if (!sender.hasPermission(new Permissions().ArmorUpEnchant)) {
				sender.sendMessage(ChatColor.RED
						+ "You do not have permission to do that!");
				return true;

			}
			// The permission is checked first, so a console sender without it gets the permission
			// error rather than this message.
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED
						+ "You must be a player to run that command!");
				return false;
			}
			// The confirmation is sent before any slot is touched, and it is sent even when no
			// worn item can take Protection.
			sender.sendMessage(ChatColor.YELLOW
					+ "Your armor has been enchanted!");
			Player s = (Player) sender;
			ItemStack helmet = s.getInventory().getHelmet();
			ItemStack chestplate = s.getInventory().getChestplate();
			ItemStack leggings = s.getInventory().getLeggings();
			ItemStack boots = s.getInventory().getBoots();
			// Empty armor slots, and items such as a pumpkin that Protection cannot go on, are skipped
			if (chestplate != null && Enchantment.PROTECTION_ENVIRONMENTAL.canEnchantItem(chestplate))
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			// addEnchantment rejects items the enchantment does not fit and levels above
			// Protection's maximum of 4, which the guard and the fixed level stay within.
			if (helmet != null && Enchantment.PROTECTION_ENVIRONMENTAL.canEnchantItem(helmet))
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			if (leggings != null && Enchantment.PROTECTION_ENVIRONMENTAL.canEnchantItem(leggings))
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			if (boots != null && Enchantment.PROTECTION_ENVIRONMENTAL.canEnchantItem(boots))
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			return true;

		}
		if (args.length == 1) {
			sender.sendMessage(ChatColor.RED
					+ "/ArmorUp <target> <armor type>");
			sender.sendMessage(ChatColor.RED + "/ArmorUp Enchant");
			return false;
		}
		// From here on, args holds exactly a target name and an armor type.
		if (args.length > 2) {
			sender.sendMessage(ChatColor.RED
					+ "/ArmorUp <target> <armor type>");
			return false;

		}
		// The target must be online before the label or any permission is checked. An unknown name
		// therefore reports "not online" even to a sender without any armor permission.
		Player t = Bukkit.getServer().getPlayer(args[0]);
		if (t == null) {

			sender.sendMessage(ChatColor.RED + args[0] + " is not online!");
			return false;
		}
		// Only the ArmorUp and aup labels reach the armor types; any other label falls through to
		// the final return false.
		if ((label.equalsIgnoreCase("ArmorUp"))
				|| (label.equalsIgnoreCase("aup"))) {
			// Example: "/ArmorUp Steve diamond" with Steve online matches here and, given the
			// diamond permission, fills all four of Steve's armor slots with single diamond
			// pieces.
			if (args[1].equalsIgnoreCase("diamond")) {
				if (!sender.hasPermission(new Permissions().ArmorUpDiamond)) {
					sender.sendMessage(ChatColor.RED
							+ "You do not have permission to do that!");
					return true;
				}
				Player target = sender.getServer().getPlayer(args[0]);

				// Each set call overwrites its slot, so whatever the target wore there is
				// replaced, not moved to the inventory.
				target.getInventory().setHelmet(
						new ItemStack(Material.DIAMOND_HELMET, 1));

				target.getInventory().setLeggings(
						new ItemStack(Material.DIAMOND_LEGGINGS, 1));
				target.getInventory().setChestplate(
						new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
				target.getInventory().setBoots(
						new ItemStack(Material.DIAMOND_BOOTS, 1));
				// The message goes to the target, not the sender, and echoes args[1] exactly as
				// typed.
				target.sendMessage(ChatColor.YELLOW
						+ "You have been protected with " + args[1] + " armor!");
				return true;
				// Start Iron
			} else if (args[1].equalsIgnoreCase("Iron")) {
				if (!sender.hasPermission(new Permissions().ArmorUpIron)) {
					sender.sendMessage(ChatColor.RED
							+ "You do not have permission to do that!");
					return true;
				}
				Player target = sender.getServer().getPlayer(args[0]);
				target.getInventory().setHelmet(
						new ItemStack(Material.IRON_HELMET, 1));

				target.getInventory().setLeggings(
						new ItemStack(Material.IRON_LEGGINGS, 1));
				target.getInventory().setChestplate(
						new ItemStack(Material.IRON_CHESTPLATE, 1));
				target.getInventory()
						.setBoots(new ItemStack(Material.IRON_BOOTS, 1));
				target.sendMessage(ChatColor.YELLOW
						+ "You have been protected with " + args[1] + " armor!");
				return true;
			} else if (args[1].equalsIgnoreCase("gold")) {
				// Start gold.
				if (!sender.hasPermission(new Permissions().ArmorUpGold)) {
					sender.sendMessage(ChatColor.RED
							+ "You do not have permission to do that!");
					return true;
				}
				Player target = sender.getServer().getPlayer(args[0]);
				target.getInventory().setHelmet(
						new ItemStack(Material.GOLD_HELMET, 1));

				target.getInventory().setLeggings(
						new ItemStack(Material.GOLD_LEGGINGS, 1));
				target.getInventory().setChestplate(
						new ItemStack(Material.GOLD_CHESTPLATE, 1));
				target.getInventory()
						.setBoots(new ItemStack(Material.GOLD_BOOTS, 1));
				target.sendMessage(ChatColor.YELLOW
						+ "You have been protected with " + args[1] + " armor!");
				return true;
				// Start Chain Armor
			} else if (args[1].equalsIgnoreCase("chain")) {
				if (!sender.hasPermission(new Permissions().ArmorUpChain)) {
					sender.sendMessage(ChatColor.RED
							+ "You do not have permission to do that!");
					return true;
				}
				Player target = sender.getServer().getPlayer(args[0]);
				target.getInventory().setHelmet(
						new ItemStack(Material.CHAINMAIL_HELMET, 1));

				target.getInventory().setLeggings(
						new ItemStack(Material.CHAINMAIL_LEGGINGS, 1));
				target.getInventory().setChestplate(
						new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1));
				target.getInventory().setBoots(
						new ItemStack(Material.CHAINMAIL_BOOTS, 1));
				target.sendMessage(ChatColor.YELLOW
						+ "You have been protected with " + args[1] + " armor!");
				return true;
				// Start Leather Armor
			} else if (args[1].equalsIgnoreCase("leather")) {
				if (!sender.hasPermission(new Permissions().ArmorUpLeather)) {
					sender.sendMessage(ChatColor.RED
							+ "You do not have Permission to do that!");
					return true;
				}
				Player target = sender.getServer().getPlayer(args[0]);
				target.getInventory().setHelmet(
						new ItemStack(Material.LEATHER_HELMET, 1));

				target.getInventory().setLeggings(
						new ItemStack(Material.LEATHER_LEGGINGS, 1));
				target.getInventory().setChestplate(
						new ItemStack(Material.LEATHER_CHESTPLATE, 1));
				target.getInventory().setBoots(
						new ItemStack(Material.LEATHER_BOOTS, 1));
				target.sendMessage(ChatColor.YELLOW
						+ "You have been protected with " + args[1] + " armor!");
				return true;
			} else {
				// An unrecognised armor type sends this line, then drops out of both ifs to return
				// false.
				sender.sendMessage(ChatColor.RED
						+ "/ArmorUp <target> <armor type>");
			}

		}
		return false;
	}

}
