/*
 * Ensures every joining player has `Range`, `Color` and `PerPlayer` entries in the shared players
 * config, creating the file first if needed, then saves it. It uses the same defaults, keyed by
 * player name, that the plugin seeds for players online at enable time, and keeps any values
 * already set.
 */
package me.isaac.slowwe.events;

import java.io.IOException;

import me.isaac.slowwe.commands.Range;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		if (!Range.playersFile.exists()) {
			try {
				Range.playersFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		if (!Range.playersConfig.contains(player.getName()  +  ".Range")) {
			Range.playersConfig.set(player.getName()  +  ".Range", 20);
		}
		if (!Range.playersConfig.contains(player.getName()  +  ".Color")) {
			Range.playersConfig.set(player.getName()  + ".Color", "0,0,0");
		}
		if (!Range.playersConfig.contains(player.getName()  +  ".PerPlayer")) {
			Range.playersConfig.set(player.getName()  +  ".PerPlayer", true);
		}
		try {
			Range.playersConfig.save(Range.playersFile);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

}
