/*
 * Draws the outline of a player's completed selection as redstone dust particles. Each
 * `CreateRegionEvent` starts a repeating task that checks whether the region still exists and is
 * complete. If it fails either check, the task cancels itself and removes the region. Otherwise
 * each outline point is filtered by world, by the player's stored range and by `inView`, then
 * coloured from the player's stored "r,g,b". The `PerPlayer` flags decide who receives the
 * particle.
 */
package me.isaac.slowwe.events;

import me.isaac.slowwe.Main;
import me.isaac.slowwe.commands.Range;
import me.isaac.slowwe.events.custom.CreateRegionEvent;
import me.isaac.slowwe.util.Region;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class CompleteRegion implements Listener {
	public Main plugin;
	public CompleteRegion(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void onComplete(CreateRegionEvent e) {
		// A zero-tick delay and a 10-tick period run the task every half second. Each event starts
		// its own task, which ends only through the `cancel` calls below.
		new BukkitRunnable() {
			public void run() {
				Player player = e.getPlayer();
				Region r = e.getRegion();
				// `cancel` stops future runs but not the current one, so the `return` is what
				// prevents drawing a removed region.
				if (!r.exists()) {
					this.cancel();
					r.remove();
					try {
						// If `Debug` is missing, `fileGet` returns null, unboxing it throws, and
						// the catch turns that into no logging.
						if ((Boolean) Main.fileGet("Debug")) {
							Bukkit.getLogger().info(player.getName() + "> region doesnt exist ending loop");
						}
					}catch(NullPointerException ef) {
						
					}
					return;
				}
				if (!r.isComplete()) {
					this.cancel();
					r.remove();
					try {
						if ((Boolean) Main.fileGet("Debug")) {
							Bukkit.getLogger().info(player.getName() + "> region not complete ending loop");
						}
					}catch(NullPointerException ex) {
						
					}
					return;
				}
				for (Location loc : r.getParticleOutline()) {
					// A particle in another world than the player's counts as too far. Players
					// without a Range entry read 0, so only particles at their exact position would pass.
					if (loc.getWorld().equals(player.getLocation().getWorld()) && loc.distance(player.getLocation()) <= Range.playersConfig.getInt(player.getName() + ".Range")) {
						if (inView(player, loc)) {
							// The components start at 0 because a player with no `Color` entry
							// makes `getString` return null; the resulting exception is caught,
							// and the particle is drawn black.
							int red = 0, g = 0, b = 0;
							try {
								red = Integer.parseInt(Range.playersConfig.getString(player.getName() +   ".Color").split(",")[0]);
								g = Integer.parseInt(Range.playersConfig.getString(player.getName() + ".Color").split(",")[1]);
								b = Integer.parseInt(Range.playersConfig.getString(player.getName() + ".Color").split(",")[2]);
							}catch(NullPointerException ex) {
								
							}
							
							// With the owner's flag false, the particle goes to every online
							// player whose flag is also false, the owner included. Range and view
							// were checked only against the owner, and players with the flag true
							// never see others' outlines.
							if (!Range.playersConfig.getBoolean(player.getName() + ".PerPlayer")) {
								for (Player online : Bukkit.getOnlinePlayers()) {
									if (!Range.playersConfig.getBoolean(online.getName() + ".PerPlayer")) {
										online.spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.fromRGB(red, g, b), 1f));
									}
								}
							} else {
								player.spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.fromRGB(red, g, b), 1f));
							}
						} else {
							try {
								if ((Boolean) Main.fileGet("Debug")) {
									Bukkit.getLogger().info(player.getName() + "> Particle out of site, ignoring particle");
								}
							}catch(NullPointerException ex) {
								
							}
						}
					}else {
						try {
							if ((Boolean) Main.fileGet("Debug")) {
								Bukkit.getLogger().info(player.getName() + "> distance too large, ignoring particle");
							}
						}catch(NullPointerException ex) {
							
						}
					}
					
					r.getParticleOutline().clear();
				}
			}
		}.runTaskTimer(plugin, 0l, 10l);
	}
	
	/**
	 * Steps one block along the eye direction and asks whether that point is nearer the target.
	 * Algebraically this holds when the target lies more than half a block ahead along the view.
	 * With the eye at the origin looking along +x, (5,0,0) gives 4 < 5, which is true; (0,0,5)
	 * gives about 5.10 > 5, which is false.
	 */
	public static boolean inView(Player player, Location location) {
	    Location alt = player.getEyeLocation().add(player.getEyeLocation().getDirection().multiply(1));
	    if (alt.distance(location) < player.getEyeLocation().distance(location)) {
	        return true;
	    }
	    return false;
	}
}
