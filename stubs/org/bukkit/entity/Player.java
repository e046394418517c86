// A stand-in for the Bukkit API, not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	private boolean op;
	public final List<String> received = new ArrayList<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Any node is granted exactly when op is set; Bukkit resolves each node through permissions
	 * and their defaults.
	 */
	public boolean hasPermission(String node) {
		return op;
	}

	public Location getLocation() {
		return location.clone();
	}

	public Location getEyeLocation() {
		return location.clone().add(new Vector(0, 1.62, 0));
	}

	public void teleport(Location location) {
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		receive("message " + message);
	}

	public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
		receive("particle " + particle + " at " + location + " " + data);
	}

	private void receive(String line) {
		received.add(line);
		System.out.println(name + " " + line);
	}
}
