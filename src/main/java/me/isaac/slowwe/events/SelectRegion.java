/*
 * Lets a player with the select permission mark selection corners by clicking blocks while holding
 * the configured wand. A left click sets corner A and a right click sets corner B of the player's
 * `Region`. The region is created with both corners null if `Region` has none for the player.
 * Either click first marks an existing region incomplete. Right clicks are rate-limited per player
 * by a cooldown list that a delayed task empties.
 */
package me.isaac.slowwe.events;

import java.util.ArrayList;

import me.isaac.slowwe.Main;
import me.isaac.slowwe.util.Region;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class SelectRegion implements Listener {
	/**
	 * Holds players whose right click is still cooling down; a player is added on an accepted
	 * right click and removed by the scheduled task.
	 */
	private ArrayList<Player> cool = new ArrayList<Player>();
	public Main plugin;
	
	public SelectRegion(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		ItemStack item = e.getItem();
		Block block = e.getClickedBlock();
		Region r = null;
		
		if (!player.hasPermission("worldeditoutline.select")) {
			return;
		}
		
		if (item == null) {
			return;
		}
		// Compares the material's enum name with the configured string exactly, so `Wand` must be
		// written in that form, such as "WOOD_AXE".
		if (!item.getType().toString().equals(Main.fileGet("Wand").toString())) {
			return;
		}
		// Any wand use is cancelled, including clicks on air, which then match neither branch and
		// do nothing more.
		e.setCancelled(true);
		if (e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
			if (Region.contains(player)) {
				r = Region.getPlayerRegion(player);
				r.setComplete(false);
			}else {
				r = new Region(player, null, null);
			}
			r.setA(block.getLocation());
		}else if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// A right click during the cooldown returns before scheduling anything, so the
			// cooldown is not extended.
			if (cool.contains(player)) {
				return;
			}
			cool.add(player);
			// one-second cooldown on right clicks
			new BukkitRunnable() {
				public void run() {
					cool.remove(player);
				}
			}.runTaskLater(plugin, 20L);
			if (Region.contains(player)) {
				r = Region.getPlayerRegion(player);
				r.setComplete(false);
			}else {
				r = new Region(player, null, null);
			}
			r.setB(block.getLocation());
		}
	}
}
