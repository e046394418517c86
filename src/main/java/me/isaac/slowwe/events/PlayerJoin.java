package me.isaac.slowwe.events;

import java.io.IOException;

import me.isaac.slowwe.commands.Range;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Seeds missing per-player defaults on each join and saves Players.yml, so commands and the
 * outline task find entries for the player.
 */
public class PlayerJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		// createNewFile makes an empty file so the later save has a target even on first run.
		if (!Range.playerRangeFile.exists()) {
			try {
				Range.playerRangeFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		// Only absent keys are filled, so values set earlier with /range, /color or /perplayer
		// survive rejoining.
		if (!Range.playerRangeFiley.contains(player.getName()  +  ".Range")) {
			Range.playerRangeFiley.set(player.getName()  +  ".Range", 20);
		}
		if (!Range.playerRangeFiley.contains(player.getName()  +  ".Color")) {
			Range.playerRangeFiley.set(player.getName()  + ".Color", "0,0,0");
		}
		if (!Range.playerRangeFiley.contains(player.getName()  +  ".PerPlayer")) {
			Range.playerRangeFiley.set(player.getName()  +  ".PerPlayer", true);
		}
		try {
			Range.playerRangeFiley.save(Range.playerRangeFile);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

}
