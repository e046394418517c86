/*
 * Implements the /color command, which sets the sending player's outline particle colour. It
 * stores the colour in `Range.playersConfig` under `<name>.Color` as an "r,g,b" string and saves
 * the file. One argument names a preset colour; three or more give numeric components. Senders
 * that are not players are ignored.
 */
package me.isaac.slowwe.commands;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Color implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			int r, g, b;
			
			// Names are matched case-insensitively, so "/color Cyan" stores "0,255,255". An
			// unknown name silently falls back to black.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("white")) {
					r = 255;
					g = 255;
					b = 255;
				}else if (args[0].equalsIgnoreCase("black")){
					r = 0;
					g = 0;
					b = 0;
				} else if (args[0].equalsIgnoreCase("red")) {
					r = 255;
					g = 0;
					b = 0;
				} else if (args[0].equalsIgnoreCase("green")) {
					r = 0;
					g = 255;
					b = 0;
				} else if (args[0].equalsIgnoreCase("blue")) {
					r = 0;
					g = 0;
					b = 255;
				} else if (args[0].equalsIgnoreCase("cyan")) {
					r = 0;
					g = 255;
					b = 255;
				} else if (args[0].equalsIgnoreCase("purple")) {
					r = 131;
					g = 0;
					b = 255;
				} else if (args[0].equalsIgnoreCase("lightpurple")) {
					r = 194;
					g = 104;
					b = 255;
				} else if (args[0].equalsIgnoreCase("magenta")) {
					r = 255;
					g = 0;
					b = 255;
				} else {
					r = 0;
					g = 0;
					b = 0;
				}
			} else if (args.length < 3) {
				player.sendMessage(ChatColor.RED + "/color <number | color> <number> <number>");
				return true;
			} else {
				// Values are clamped to 0..255; non-numeric input gets the usage line.
				try {
					// For example, "/color 300 -5 128" stores "255,0,128"; any arguments past the
					// third are ignored.
					r = Math.max(0, Math.min(255, Integer.parseInt(args[0])));
					g = Math.max(0, Math.min(255, Integer.parseInt(args[1])));
					b = Math.max(0, Math.min(255, Integer.parseInt(args[2])));
				} catch (NumberFormatException e) {
					player.sendMessage(ChatColor.RED + "/color <number | color> <number> <number>");
					return true;
				}
			}
			// The comma-separated form must stay in step with `CompleteRegion`, which splits on
			// "," and reads parts 0 to 2.
			Range.playersConfig.set(player.getName() + ".Color", r + "," + g + "," + b);
			try {
				Range.playersConfig.save(Range.playersFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

}
