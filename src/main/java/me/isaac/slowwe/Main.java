/*
 * Serves as the plugin's entry point: enabling it wires the four chat commands to their executors,
 * registers three event listeners and then seeds the settings files. Global settings live in the
 * static `config` loaded from Config.yml, and other classes read its `Debug` and `Wand` keys
 * through `fileGet`. Per-player settings live in `Range.playersConfig`, which this class and the
 * listeners fill with defaults keyed by player name. Disabling only logs the plugin name and
 * version.
 */
package me.isaac.slowwe;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import me.isaac.slowwe.commands.Color;
import me.isaac.slowwe.commands.PerPlayer;
import me.isaac.slowwe.commands.Range;
import me.isaac.slowwe.commands.Sel;
import me.isaac.slowwe.events.CompleteRegion;
import me.isaac.slowwe.events.PlayerJoin;
import me.isaac.slowwe.events.SelectRegion;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
			
		// Defaults are seeded after registration, and only for players already online at enable
		// time, such as after a reload; later arrivals get theirs from the join listener.
		registerCommands();
		registerEvents();
		createFiles();
		
		logger.info(pdfFile.getName() + " has been enabled V " + pdfFile.getVersion());
	}
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		logger.info(pdfFile.getName() + " has been disabled V " + pdfFile.getVersion());
	}

	/**
	 * `getCommand` returns null for a name not declared in the plugin description, so each of
	 * these names must be declared there or `setExecutor` throws.
	 */
	public void registerCommands() {
		this.getCommand("sel").setExecutor(new Sel());
		this.getCommand("range").setExecutor(new Range());
		this.getCommand("color").setExecutor(new Color());
		this.getCommand("perplayer").setExecutor(new PerPlayer());
	}
	
	public void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		
		// Both region listeners receive the plugin because they schedule Bukkit tasks, which need
		// an owning plugin.
		pm.registerEvents(new SelectRegion(this), this);
		pm.registerEvents(new CompleteRegion(this), this);
		pm.registerEvents(new PlayerJoin(), this);
	}
	
	/**
	 * Config.yml is loaded once when the class initializes, before onEnable runs, so a missing
	 * file leaves config empty until createFiles fills in defaults.
	 */
	private static File configFile = new File("plugins//WorldEditOutline//Config.yml");
	public static YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

	/**
	 * Returns null for an absent key; callers cast or call `toString` on the result, so a missing
	 * key surfaces as a `NullPointerException` in them.
	 */
	public static Object fileGet(String string) {
		return config.get(string);
	}
	
	private void createFiles() {
		// Defaults are written only when Config.yml is absent; an existing file missing `Debug` or
		// `Wand` is left as it is.
		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
			} catch (IOException e) {}
			config.set("Debug", false);
			config.set("Wand", "WOOD_AXE");
			
			try {
				config.save(configFile);
			} catch (IOException e) {}
		}
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (!Range.playersFile.exists()) {
				try {
					Range.playersFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// Each key is set only when absent, so values a player already chose survive a
			// restart; the defaults are a range of 20, the colour "0,0,0" and `PerPlayer` true.
			if (!Range.playersConfig.contains(online.getName()  +  ".Range")) {
				Range.playersConfig.set(online.getName()  +  ".Range", 20);
			}
			if (!Range.playersConfig.contains(online.getName()  +  ".Color")) {
				Range.playersConfig.set(online.getName()  + ".Color", "0,0,0");
			}
			if (!Range.playersConfig.contains(online.getName()  +  ".PerPlayer")) {
				Range.playersConfig.set(online.getName()  +  ".PerPlayer", true);
			}
			try {
				Range.playersConfig.save(Range.playersFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
