// A stand-in for the Bukkit API, not part of the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final List<Player> players = new ArrayList<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * A mutable list here; Bukkit's own collection is unmodifiable.
	 */
	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Server");
	}
}
