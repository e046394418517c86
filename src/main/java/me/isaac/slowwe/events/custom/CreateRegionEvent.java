/*
 * A Bukkit custom event that carries a player and a Region. Its one static HandlerList is returned
 * by both getHandlers and getHandlerList, the pair Bukkit expects on every event type.
 */
package me.isaac.slowwe.events.custom;

import me.isaac.slowwe.util.Region;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player's Region gets both corners; CompleteRegion draws its outline.
 */
public class CreateRegionEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	/**
	 * These fields are set only by the constructor and have no setters.
	 */
	private Player player;
	private Region region;
	
	public CreateRegionEvent(Player player, Region region) {
		this.player = player;
		this.region = region;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public Region getRegion() {
		return region;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
