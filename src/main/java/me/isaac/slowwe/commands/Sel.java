/*
 * Handles the sel command: for a player sender it removes any stored Region and always sends the
 * confirmation, even with nothing selected. Other senders get no reply, and it returns true either
 * way.
 */
package me.isaac.slowwe.commands;

import me.isaac.slowwe.util.Region;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Clears the caller's selection; its outline task ends on its next run.
 */
public class Sel implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// The check comes first because getPlayerRegion gives null once a region is removed,
			// as the test asserts.
			if (Region.contains(player)) {
				Region.getPlayerRegion(player).remove();
			}
			player.sendMessage(ChatColor.GREEN + "Selection has been cleared!");
		}
		return true;
	}

}
