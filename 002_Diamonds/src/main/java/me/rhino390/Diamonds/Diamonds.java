/*
 * Registers six armor permissions when the plugin starts, removes them when it stops, and handles
 * the ArmorUp command. With the single argument enchant, the sender's own worn armor gets
 * Protection IV. With a player name and an armor type, the named online player's four armor slots
 * are filled with new pieces of that material. Each permission check builds a new Permissions
 * object and reads one of its fields, the same six fields used in onEnable and onDisable.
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

/**
 * Bukkit creates this JavaPlugin subclass and calls onEnable, onCommand and onDisable on it.
 */
public class Diamonds extends JavaPlugin {
	
	@Override
	public void onEnable(){
		getLogger().info("ArmorUp version " + getDescription().getVersion() + " has been enabled!");
		getServer().getPluginManager();
		
		// addPermission throws IllegalArgumentException when a permission with the same name is
		// already registered, so onDisable removes all six again so that a later enable can add
		// them anew.
		PluginManager pm = getServer().getPluginManager();
		pm.addPermission(new Permissions().ArmorUpEnchant);
		pm.addPermission(new Permissions().ArmorUpDiamond);
		pm.addPermission(new Permissions().ArmorUpIron);
		pm.addPermission(new Permissions().ArmorUpGold);
		pm.addPermission(new Permissions().ArmorUpChain);
		pm.addPermission(new Permissions().ArmorUpLeather);
		
	}
	@Override
	public void onDisable(){
		PluginManager pm = getServer().getPluginManager();
		getLogger().info("ArmorUp version " + getDescription().getVersion() + " has been disabled!");
		
		// Removes the same six permission fields, in the same order, that onEnable added.
		pm.removePermission(new Permissions().ArmorUpEnchant);
		pm.removePermission(new Permissions().ArmorUpDiamond);
		pm.removePermission(new Permissions().ArmorUpIron);
		pm.removePermission(new Permissions().ArmorUpGold);
		pm.removePermission(new Permissions().ArmorUpChain);
		pm.removePermission(new Permissions().ArmorUpLeather);
	}
	
	/**
	 * Dispatches on the argument count: 0 prints usage, 1 is either enchant or a usage error, 3 or
	 * more is a usage error, and exactly 2 falls through to the target lookup. Returning false
	 * makes Bukkit also show the command's usage text, while each permission denial returns true
	 * so only the red message appears.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(args.length == 0){
			sender.sendMessage(ChatColor.RED + "/ArmorUp <target> <armor type>");
			sender.sendMessage(ChatColor.RED + "/ArmorUp Enchant");
			return false;
		}
		else if(args.length == 1 && args[0].equalsIgnoreCase("enchant")){
			if(sender.hasPermission(new Permissions().ArmorUpEnchant)){
				// Only a Player has armor slots to read, so other senders get an error, but only
				// after the permission check has passed.
				if(sender instanceof Player){
					Player s = (Player) sender;
					// This message is sent before any enchanting, so it appears even when every
					// slot is empty or holds an item Protection cannot go on.
					sender.sendMessage(ChatColor.YELLOW + "Your armor has been enchanted!");
					
					ItemStack helmet = s.getInventory().getHelmet();
					 ItemStack chestplate = s.getInventory().getChestplate();
					 ItemStack leggings = s.getInventory().getLeggings();
					 ItemStack boots = s.getInventory().getBoots();
					 
					 // Each slot is checked for null on its own, so one empty slot does not stop
					 // the others. Level 4 is Protection's normal maximum. addEnchantment rejects
					 // levels or items outside the enchantment's allowed range, so an item such as
					 // a pumpkin that Protection cannot go on is skipped.
					 if(chestplate != null && Enchantment.PROTECTION_ENVIRONMENTAL.canEnchantItem(chestplate)){
						 chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
					 }
					 if(helmet != null && Enchantment.PROTECTION_ENVIRONMENTAL.canEnchantItem(helmet)){
						 helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
					 }
					 if(leggings != null && Enchantment.PROTECTION_ENVIRONMENTAL.canEnchantItem(leggings)){
						 leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
					 }
					 if(boots != null && Enchantment.PROTECTION_ENVIRONMENTAL.canEnchantItem(boots)){
						 boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
					 }

					 
					 return true;
				}
				else{
					sender.sendMessage(ChatColor.RED + "You must be a player to run that command!");
					return false;
				}
			}
			else{ 
				sender.sendMessage(ChatColor.RED + "You do not have permission to do that!");
				return true;
			}
		}
		else if (args.length == 1){
			sender.sendMessage(ChatColor.RED + "/ArmorUp <target> <armor type>");
			sender.sendMessage(ChatColor.RED + "/ArmorUp Enchant");
			return false;
		}
		else if(args.length > 2){
			sender.sendMessage(ChatColor.RED + "/ArmorUp <target> <armor type>");
			return false;
		}
		
	    // args[0] is the target's name. A null result means no online player was found, and the
	    // name is echoed back, for example "Steve is not online!".
	    Player t = Bukkit.getServer().getPlayer(args[0]);
	    if(t == null) {
	    	sender.sendMessage(ChatColor.RED + args[0] + " is not online!");
	    	return false;
	    }
		else if(label.equalsIgnoreCase("ArmorUp") || label.equalsIgnoreCase("aup")){
				 // Each type branch checks the sender's permission for that material, not the
				 // target's, so a permitted sender can arm another player.
				 if(args[1].equalsIgnoreCase("diamond")){
					 if(sender.hasPermission(new Permissions().ArmorUpDiamond)){
						 // Repeats the lookup already stored in t, using the same name.
						 Player target = sender.getServer().getPlayer(args[0]);
					 // Each set call overwrites whatever the target wore in that slot with a new
					 // single item of the chosen material.
					 target.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET, 1));
					 target.getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS, 1));
					 target.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
					 target.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS, 1));
					 // The confirmation goes to the target, not the sender, and repeats args[1] as
					 // typed, so "aup Steve DIAMOND" produces "DIAMOND armor".
					 target.sendMessage(ChatColor.YELLOW + "You have been protected with " + args[1] + " armor!");
					 return true;
					 }
					 else {
							sender.sendMessage(ChatColor.RED + "You do not have permission to do that!");
							return true;
						 }
				 }
				 else if(args[1].equalsIgnoreCase("Iron")){
					 if(sender.hasPermission(new Permissions().ArmorUpIron)){
						 Player target = sender.getServer().getPlayer(args[0]);
						 target.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET, 1));
						 target.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS, 1));
						 target.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
						 target.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS, 1));
						 target.sendMessage(ChatColor.YELLOW + "You have been protected with " + args[1] + " armor!");
						 return true;
						 }
						 else {
							sender.sendMessage(ChatColor.RED + "You do not have permission to do that!");
							return true;
						 }
				 }
				 else if(args[1].equalsIgnoreCase("gold")){
					 if(sender.hasPermission(new Permissions().ArmorUpGold)){
						 Player target = sender.getServer().getPlayer(args[0]);
						 target.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET, 1));
						 target.getInventory().setLeggings(new ItemStack(Material.GOLD_LEGGINGS, 1));
						 target.getInventory().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE, 1));
						 target.getInventory().setBoots(new ItemStack(Material.GOLD_BOOTS, 1));
						 target.sendMessage(ChatColor.YELLOW + "You have been protected with " + args[1] + " armor!");
						 return true;
						 }
						 else {
							sender.sendMessage(ChatColor.RED + "You do not have permission to do that!");
							return true; 
						 }
				 }
				 else if(args[1].equalsIgnoreCase("chain")){
					 if(sender.hasPermission(new Permissions().ArmorUpChain)){
						 Player target = sender.getServer().getPlayer(args[0]);
						 target.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET, 1));
						 target.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS, 1));
						 target.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1));
						 target.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS, 1));
						 target.sendMessage(ChatColor.YELLOW + "You have been protected with " + args[1] + " armor!");
						 return true;
						 }
						 else {
							sender.sendMessage(ChatColor.RED + "You do not have permission to do that!");
							return true;
						 }
				 }
				 else if(args[1].equalsIgnoreCase("leather")){
					 if(sender.hasPermission(new Permissions().ArmorUpLeather)){
						 Player target = sender.getServer().getPlayer(args[0]);
						 target.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET, 1));
						 target.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS, 1));
						 target.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
						 target.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS, 1));
						 target.sendMessage(ChatColor.YELLOW + "You have been protected with " + args[1] + " armor!");
						 return true;
						 }
						 else {
							sender.sendMessage(ChatColor.RED + "You do not have Permission to do that!");
							return true;
						 }
				 }
				 else{
					 sender.sendMessage(ChatColor.RED + "/ArmorUp <target> <armor type>");
					 return false;
				 }	
			}
		
			
	// Reached only when the label is neither ArmorUp nor aup.
	return false;	
	}
}
