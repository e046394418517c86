// A stand-in for the Minecraft server: a console host that loads the plug-in and reads lines, not part of the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Console {
	private static final World world = new World();
	private static JavaPlugin plugin;

	/**
	 * Instantiates the class named by main in plugin.yml and calls onEnable directly; each call
	 * builds a new plug-in object.
	 */
	public static JavaPlugin enable() throws ReflectiveOperationException {
		String main = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLoggerName() + "] " + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	/**
	 * join always places the player at 0 64 0 with yaw and pitch 0. A click builds its block from
	 * integer coordinates, and the item is null when none is given.
	 */
	public static void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], new Location(world, 0, 64, 0));
			Bukkit.getOnlinePlayers().add(player);
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("op")) {
			player(words[1]).setOp(true);
		} else if (words[0].equals("tick")) {
			for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
				BukkitRunnable.tick();
			}
		} else if (words[0].equals("reload")) {
			// Only this one plug-in is disabled and a new instance enabled, unlike a server
			// reload, which reloads every plug-in.
			Bukkit.getPluginManager().disablePlugin(plugin);
			enable();
		} else if (words.length > 1 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			String[] args = Arrays.copyOfRange(words, 2, words.length);
			PluginCommand command = plugin.getCommand(label);
			if (command == null) {
				player(words[0]).sendMessage("Unknown command. Type \"/help\" for help.");
			} else {
				command.execute(player(words[0]), label, args);
			}
		} else if (words.length == 7 && words[1].equals("at")) {
			player(words[0]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
		} else if (words.length >= 5 && (words[1].equals("left") || words[1].equals("right"))) {
			Location at = new Location(world, Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			ItemStack item = words.length > 5 ? new ItemStack(Material.valueOf(words[5])) : null;
			Action action = words[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
			Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player(words[0]), action, item, at.getBlock()));
		} else if (!words[0].isEmpty()) {
			System.out.println("Unknown line: join NAME, op NAME, NAME at X Y Z YAW PITCH, NAME /COMMAND ARGS, NAME left|right X Y Z [ITEM], tick [N], reload, stop");
		}
	}

	public static Player player(String name) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("No player named " + name + " is online");
	}
}
