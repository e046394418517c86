/*
 * Implements /range, which stores the sender's particle view distance as `<name>.Range`. The class
 * also holds the players file and its loaded YAML, which are shared by the commands and listeners
 * that read or write per-player settings.
 */
package me.isaac.slowwe.commands;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Range implements CommandExecutor {
	public static HashMap<Player, Integer> playerRange = new HashMap<Player, Integer>();
	
	/**
	 * The path is relative to the server's working directory.
	 */
	public static File playersFile = new File("plugins//WorldEditOutline//Players.yml");
	/**
	 * Loaded once, when the class initialises. Every class edits this one in-memory object and
	 * then saves it, so the file on disk is overwritten with the full current state each time.
	 */
	public static YamlConfiguration playersConfig = YamlConfiguration.loadConfiguration(Range.playersFile);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length < 1) {
				player.sendMessage(ChatColor.RED + "/range <number>");
				return true;
			}
			// Non-numeric input gets the usage line; negative values are stored as given.
			int range;
			try {
				range = Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
				player.sendMessage(ChatColor.RED + "/range <number>");
				return true;
			}
			
			// The file is created before saving so a first-time player still gets a Players.yml.
			if (!playersFile.exists()) {
				try {
					playersFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			playersConfig.set(player.getName() + ".Range", range);
			try {
				playersConfig.save(Range.playersFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			player.sendMessage(ChatColor.GREEN + "Range has been changed to " + range);
		}
		return true;
	}

}
