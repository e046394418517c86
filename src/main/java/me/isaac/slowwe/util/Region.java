/*
 * Holds one player's cuboid selection between two corner locations and turns it into block lists
 * or particle points. Each new Region puts itself in a static map keyed by its player, replacing
 * any earlier entry for that player, and remove() deletes that entry. Once both corners are
 * non-null, the constructor or either setter fires a CreateRegionEvent and marks the region
 * complete. The outline, size and block methods read both corners, so they need both to be set.
 */
package me.isaac.slowwe.util;

import java.util.ArrayList;
import java.util.HashMap;

import me.isaac.slowwe.Main;
import me.isaac.slowwe.events.custom.CreateRegionEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Region {
	Location a;
	Location b;
	Player player;
	boolean complete;
	boolean exists;
	/**
	 * Shared by every instance, so each player maps to at most one region at a time.
	 */
	private static HashMap<Player, Region> playerRegions = new HashMap<Player, Region>();
	
	public Region(Player player, Location a, Location b){
		this.a = a;
		this.b = b;
		this.player = player;
		// Registered before the corners are checked, so contains() is true even for a region that
		// is not complete yet.
		playerRegions.put(player, this);
		this.complete = false;
		this.exists = true;
		if(a!= null && b != null){
			// The event is fired before complete becomes true, so listeners see isComplete()
			// return false during construction.
			Bukkit.getPluginManager().callEvent(new CreateRegionEvent(player, this));
			complete = true;
			if((Boolean) Main.fileGet("Debug")){
				Bukkit.getLogger().info(player.getName() + "> region complete and exists starting loop");
			}
		} else {
			complete = false;
		}
	}
	public Location getA(){
		return a;
	}
	/**
	 * Builds the full block list just to count it; corners (0,0,0) and (2,1,3) give 3*2*4 = 24.
	 */
	public int getSize(){
		return this.getBlocks().size();
	}
	
	public Location getB(){
		return b;
	}
	
	public void setA(Location a){
		this.a = a;
		if(this.a != null && b!= null){
			Bukkit.getPluginManager().callEvent(new CreateRegionEvent(player, this));
			complete = true;
			exists = true;
			// A NullPointerException from the debug check, such as a null Debug value being
			// unboxed, is ignored so the setter still finishes after the event has fired.
			try{
				if((Boolean) Main.fileGet("Debug")){
					Bukkit.getLogger().info(player.getName() + "> region complete and exists starting loop");
				}
			} catch(NullPointerException e){
				
			}
		} else {
			exists = false;
			complete = false;
		}
	}
	
	public void setB(Location b){
		this.b = b;
		if(a!= null && this.b != null){
			Bukkit.getPluginManager().callEvent(new CreateRegionEvent(player, this));
			complete = true;
			exists = true;
			try{
				if((Boolean) Main.fileGet("Debug")){
					Bukkit.getLogger().info(player.getName() + "> region complete and exists starting loop");
				}
			} catch(NullPointerException e){
				
			}
		} else {
			// Only exists is cleared here; complete keeps whatever value it had before.
			exists = false;
		}
	}
	
	public boolean exists(){
		return exists;
	}
	
	public Player getPlayer(){
		return player;
	}
	
	public boolean isComplete(){
		return complete;
	}
	/**
	 * Adds both opposite faces along each axis, so blocks on shared edges appear more than once; a
	 * one-block region with a equal to b yields six copies of the same block.
	 */
	public ArrayList<Block> getOutline(){
		ArrayList<Block> blocks = new ArrayList<Block>();
		int xa = a.getBlockX();
		int xb = b.getBlockX();
		int ya = a.getBlockY();
		int yb = b.getBlockY();
		int za = a.getBlockZ();
		int zb = b.getBlockZ();
		for(int x = Math.min(xa, xb); x<=Math.max(xa, xb); x++){
			for(int z = Math.min(za, zb); z<= Math.max(za,zb); z++){
				blocks.add(new Location(a.getWorld(), x, Math.min(ya, yb), z).getBlock());
				blocks.add(new Location(a.getWorld(), x, Math.max(ya, yb), z).getBlock());
			}
		}
		
		for(int x = Math.min(xa, xb); x<=Math.max(xa, xb); x++){
			for(int y = Math.min(ya, yb); y<= Math.max(ya,yb); y++){
				blocks.add(new Location(a.getWorld(), x, y, Math.max(za,zb)).getBlock());
				blocks.add(new Location(a.getWorld(), x, y, Math.min(za, zb)).getBlock());
			}
		}
		
		for(int y = Math.min(ya, yb); y<=Math.max(ya, yb); y++){
			for(int z = Math.min(za, zb); z<= Math.max(za,zb); z++){
				blocks.add(new Location(a.getWorld(), Math.max(xa, xb), y, z).getBlock());
				blocks.add(new Location(a.getWorld(), Math.min(xa, xb), y, z).getBlock());
			}
		}
		return blocks;
	}
	
	/**
	 * Locations mark block corners, so every maximum side is pushed out by one to reach the far
	 * face of the last block, while minimum sides stay at the block origin.
	 */
	public ArrayList<Location> getParticleOutline(){
		ArrayList<Location> blocks = new ArrayList<Location>();
		int xa = a.getBlockX();
		int xb = b.getBlockX();
		int ya = a.getBlockY();
		int yb = b.getBlockY();
		int za = a.getBlockZ();
		int zb = b.getBlockZ();
		
		for(int x = Math.min(xa, xb); x<=Math.max(xa, xb); x++){
			for(int z = Math.min(za, zb); z<= Math.max(za,zb); z++){
				blocks.add(new Location(a.getWorld(), x, Math.min(ya, yb), z));
				blocks.add(new Location(a.getWorld(), x, Math.max(ya, yb)+1, z));
				// At the far x and z corner, also adds the vertical edge at x+1, z+1 and one point
				// above its top.
				if(x == Math.max(xa, xb)&& z == Math.max(za, zb)){
					for(int y = Math.min(ya, yb); y<=Math.max(ya, yb); y++){
						blocks.add(new Location(this.getA().getWorld(), x + 1, y , z + 1));
						if(y == Math.max(ya, yb)){
							blocks.add(new Location(this.getA().getWorld(), x + 1, y + 1, z + 1));
						}
					}
				}
			}
		}
		
		for(int x = Math.min(xa, xb); x<=Math.max(xa, xb); x++){
			for(int y = Math.min(ya, yb); y<= Math.max(ya,yb); y++){
				blocks.add(new Location(a.getWorld(), x, y, Math.max(za,zb)+1));
				blocks.add(new Location(a.getWorld(), x, y, Math.min(za, zb)));
				// Adds the top edge along z at x+1, y+1, which the face loops above do not cover.
				if(x == Math.max(xa, xb) &&y == Math.max(ya, yb)){
					for(int z = Math.min(za, zb); z<=Math.max(za, zb); z++){
						blocks.add(new Location(a.getWorld(), x + 1, y +1, z));
					}
				}
				
			}
		}
		
		for(int y = Math.min(ya, yb); y<=Math.max(ya, yb); y++){
			for(int z = Math.min(za, zb); z<= Math.max(za,zb); z++){
				blocks.add(new Location(a.getWorld(), Math.max(xa, xb)+1, y, z));
				blocks.add(new Location(a.getWorld(), Math.min(xa, xb), y, z));
				if(y == Math.max(ya, yb)&& z == Math.max(za, zb)){
					for(int x = Math.min(xa, xb); x<=Math.max(xa, xb); x++){
						blocks.add(new Location(a.getWorld(), x, y +1, z + 1));
					}
				}
			}
		}
		return blocks;
	}
	
	public void setComplete(boolean complete){
		this.complete = complete;
	}
	
	/**
	 * Removes whatever region is mapped to this player, even if a newer Region for the same player
	 * has replaced this one.
	 */
	public void remove(){
		playerRegions.remove(player);
		exists = false;
	}

	/**
	 * Returns null when the player has no registered region.
	 */
	public static Region getPlayerRegion(Player player) {
		if(playerRegions.containsKey(player)){
			return playerRegions.get(player);
		}
		return null;
	}
	
	public static boolean contains(Player player){
		if(playerRegions.containsKey(player)){
			return true;
		}
		return false;
	}
	
	/**
	 * Uses min and max so the corners may be given in either order; the list is ordered by x, then
	 * y, then z.
	 */
	public ArrayList<Block> getBlocks(){
		ArrayList<Block> blocks = new ArrayList<Block>();
		int xa = a.getBlockX();
		int xb = b.getBlockX();
		int ya = a.getBlockY();
		int yb = b.getBlockY();
		int za = a.getBlockZ();
		int zb = b.getBlockZ();
		for(int x = Math.min(xa, xb); x<=Math.max(xa, xb); x++){
			for(int y = Math.min(ya, yb); y<= Math.max(ya,yb); y++){
				for(int z = Math.min(za, zb); z<= Math.max(za,zb); z++){
					Location loc = new Location(a.getWorld(), x, y, z);
					blocks.add(loc.getBlock());
				}
			}
		}
		return blocks;
	}
}
