/*
 * Implements /perplayer, which flips the sender's `<name>.PerPlayer` flag, tells them the new
 * state and saves the players file. A missing key reads as false, so the first toggle for such a
 * player sets it to true.
 */
package me.isaac.slowwe.commands;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PerPlayer implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (Range.playersConfig.getBoolean(player.getName() + ".PerPlayer")) {
				Range.playersConfig.set(player.getName() + ".PerPlayer", false);
				player.sendMessage(ChatColor.GREEN + "Per Player particles is now disabled!");
			} else {
				Range.playersConfig.set(player.getName() + ".PerPlayer", true);
				player.sendMessage(ChatColor.GREEN + "Per Player particles is now enabled!");
			}
			try {
				Range.playersConfig.save(Range.playersFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

}
