/*
 * Drives the plug-in through the console host with the text lines a user would type: joins, ops,
 * clicks, commands and ticks. start empties plugins/ once, hooks the root logger and enables the
 * plug-in. After each test the plug-in is reloaded, so Players.yml and the log carry over between
 * tests while scheduled tasks and listeners do not. Assertions read the saved YAML back from disk
 * and check each player's received lines.
 */
package me.isaac.slowwe;

import static org.bukkit.Console.player;
import static org.bukkit.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.isaac.slowwe.util.Region;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives the plug-in through the console host, as a server joins it; runs in target/.
 */
class PluginTest {
	/**
	 * Shared by all tests and never cleared, so assertions look for one exact message or count one
	 * test's own lines.
	 */
	static final List<String> log = new ArrayList<>();

	@BeforeAll
	static void start() throws Exception {
		// Deletes the folder bottom-up (reverse order puts children before their directories),
		// because File.delete fails on a directory that is not empty; the first enable then writes
		// fresh defaults.
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		Console.enable();
	}

	@AfterEach
	void reload() throws Exception {
		// Emptying the list first means the re-enable seeds no one from this test.
		Bukkit.getOnlinePlayers().clear();
		run("reload");
	}

	/**
	 * Reads the file anew on each call, so a check sees what the plug-in actually saved, not its
	 * memory.
	 */
	static YamlConfiguration saved(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/WorldEditOutline/" + name));
	}

	/**
	 * The clicks set corners at (0,64,5) and (2,66,7), giving a region three blocks along each
	 * axis while the player stands at (0,64,0).
	 */
	static Player select(String name) throws Exception {
		run("join " + name);
		run("op " + name);
		run(name + " left 0 64 5 WOOD_AXE");
		run(name + " right 2 66 7 WOOD_AXE");
		return player(name);
	}

	static List<String> particles(Player player) {
		return player.received.stream().filter(line -> line.startsWith("particle")).collect(Collectors.toList());
	}

	@Test
	void enableWritesDefaultsAndSeedsPlayersOnline() throws Exception {
		assertEquals(false, saved("Config.yml").get("Debug"));
		assertEquals("WOOD_AXE", saved("Config.yml").get("Wand"));
		// Added straight to the list rather than joined, so the values checked below come from
		// enable seeding players already online.
		Bukkit.getOnlinePlayers().add(new Player("Online", new Location(null, 0, 64, 0)));
		run("reload");
		assertTrue(log.contains("WorldEditOutline has been disabled V 1.0"));
		assertTrue(log.contains("WorldEditOutline has been enabled V 1.0"));
		assertEquals(20, saved("Players.yml").get("Online.Range"));
		assertEquals("0,0,0", saved("Players.yml").get("Online.Color"));
		assertEquals(true, saved("Players.yml").get("Online.PerPlayer"));
		for (String command : new String[] {"sel", "range", "color", "perplayer"}) {
			run("Online /" + command);
		}
		// Each of the four commands answers with exactly one message.
		assertEquals(4, player("Online").received.size());
	}

	@Test
	void joinGivesDefaultsAndKeepsEarlierValues() throws Exception {
		// A value already in the players config before joining must survive; only the missing keys
		// are filled with defaults.
		me.isaac.slowwe.commands.Range.playersConfig.set("Back.Range", 7);
		run("join Back");
		assertEquals(7, saved("Players.yml").get("Back.Range"));
		assertEquals("0,0,0", saved("Players.yml").get("Back.Color"));
		assertEquals(true, saved("Players.yml").get("Back.PerPlayer"));
	}

	@Test
	void rangeIsSavedAndNeedsANumber() throws Exception {
		run("join Ranger");
		run("Ranger /range 30");
		// Without an argument the usage line is sent and the saved 30 stays.
		run("Ranger /range");
		assertEquals(30, saved("Players.yml").get("Ranger.Range"));
		assertEquals("message " + ChatColor.GREEN + "Range has been changed to 30", player("Ranger").received.get(0));
		assertEquals("message " + ChatColor.RED + "/range <number>", player("Ranger").received.get(1));
	}

	@Test
	void colorTakesANameOrThreeNumbers() throws Exception {
		run("join Painter");
		run("Painter /color lightpurple");
		assertEquals("194,104,255", saved("Players.yml").get("Painter.Color"));
		run("Painter /color 1 2 3");
		assertEquals("1,2,3", saved("Players.yml").get("Painter.Color"));
		// Numbers are clamped to 0..255: 300 becomes 255 and -5 becomes 0.
		run("Painter /color 300 -5 0");
		assertEquals("255,0,0", saved("Players.yml").get("Painter.Color"));
		// This name is not accepted, yet the saved colour is "0,0,0".
		run("Painter /color pink");
		assertEquals("0,0,0", saved("Players.yml").get("Painter.Color"));
		// Two numbers are not enough, and the colour stays "0,0,0".
		run("Painter /color 1 2");
		assertEquals("0,0,0", saved("Players.yml").get("Painter.Color"));
		// Index 0 is the usage line, so it is the first message Painter receives.
		assertEquals("message " + ChatColor.RED + "/color <number | color> <number> <number>", player("Painter").received.get(0));
	}

	@Test
	void perPlayerToggles() throws Exception {
		run("join Toggler");
		run("Toggler /perplayer");
		assertEquals(false, saved("Players.yml").get("Toggler.PerPlayer"));
		run("Toggler /perplayer");
		assertEquals(true, saved("Players.yml").get("Toggler.PerPlayer"));
		assertEquals("message " + ChatColor.GREEN + "Per Player particles is now disabled!", player("Toggler").received.get(0));
		assertEquals("message " + ChatColor.GREEN + "Per Player particles is now enabled!", player("Toggler").received.get(1));
	}

	@Test
	void selClearsTheSelectionAndItsOutline() throws Exception {
		Player player = select("Clearer");
		// One tick lets the outline task run once.
		run("tick");
		assertFalse(particles(player).isEmpty());
		run("Clearer /sel");
		assertEquals("message " + ChatColor.GREEN + "Selection has been cleared!", player.received.get(player.received.size() - 1));
		player.received.clear();
		// Twenty ticks with nothing received shows the outline task has stopped after the clear.
		run("tick 20");
		assertTrue(player.received.isEmpty());
		assertFalse(Region.contains(player));
	}

	@Test
	void onlyAnOperatorWithTheWandSelects() throws Exception {
		run("join Guest");
		// Guest is not an operator; Holder is an operator but holds a STICK, then clicks right
		// with no item at all.
		run("Guest left 0 64 5 WOOD_AXE");
		run("join Holder");
		run("op Holder");
		run("Holder left 0 64 5 STICK");
		run("Holder right 2 66 7");
		assertFalse(Region.contains(player("Guest")));
		assertFalse(Region.contains(player("Holder")));
		Player player = select("Selector");
		assertTrue(Region.getPlayerRegion(player).isComplete());
		run("tick");
		// All 64 particles of the 3x3x3 outline go to the selecting player in a single tick.
		assertEquals(64, particles(player).size());
	}

	@Test
	void rightClicksWaitASecond() throws Exception {
		Player player = select("Quick");
		// Straight after select, this second right click is ignored, so corner B keeps z = 7;
		// after 20 ticks (one second) the same click is accepted.
		run("Quick right 9 66 9 WOOD_AXE");
		assertEquals(7, Region.getPlayerRegion(player).getB().getBlockZ());
		run("tick 20");
		run("Quick right 9 66 9 WOOD_AXE");
		assertEquals(9, Region.getPlayerRegion(player).getB().getBlockZ());
	}

	@Test
	void outlineIsDrawnInRangeInViewAndInColour() throws Exception {
		run("join Viewer");
		run("Viewer /color red");
		// A range of 8 trims the outline to the particles within 8 blocks, so fewer than 64 are
		// sent.
		run("Viewer /range 8");
		Player player = select("Viewer");
		run("tick");
		List<String> drawn = particles(player);
		assertTrue(drawn.size() > 0 && drawn.size() < 64);
		for (String line : drawn) {
			// A line reads "particle REDSTONE at x y z colour (r,g,b)", so words 3 to 5 are the
			// coordinates.
			String[] words = line.split(" ");
			assertTrue(new Location(null, 0, 64, 0).distance(new Location(null, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]))) <= 8);
			assertTrue(line.endsWith("colour (255,0,0)"));
		}
		// With yaw 180 the direction is (0, 0, -1), facing away from the region at z 5..7, and
		// nothing is drawn for 10 ticks.
		run("Viewer at 0 64 0 180 0");
		player.received.clear();
		run("tick 10");
		assertTrue(player.received.isEmpty());
	}

	@Test
	void withPerPlayerOffOthersSeeTheOutline() throws Exception {
		run("join Watcher");
		run("join Private");
		// Watcher turns PerPlayer off while Private keeps the default on; only Watcher receives
		// Shared's 64 particles.
		run("Watcher /perplayer");
		run("join Shared");
		run("Shared /perplayer");
		select("Shared");
		run("tick");
		assertEquals(64, particles(player("Watcher")).size());
		assertEquals(64, particles(player("Shared")).size());
		assertTrue(particles(player("Private")).isEmpty());
	}

	@Test
	void debugLogsTheOutlineStartingAndEnding() throws Exception {
		// Debug is set in memory only and reset in finally, so a failure here cannot leave later
		// tests logging.
		Main.config.set("Debug", true);
		try {
			select("Debugger");
			// Clicking again on the complete region starts a second loop, hence the count of 2;
			// the clear then makes the next tick log the ending.
			run("Debugger left 0 64 5 WOOD_AXE");
			run("Debugger /sel");
			run("tick");
		} finally {
			Main.config.set("Debug", false);
		}
		assertEquals(2, log.stream().filter("Debugger> region complete and exists starting loop"::equals).count());
		assertTrue(log.contains("Debugger> region doesnt exist ending loop"));
	}

	@Test
	void regionOfTwoByTwoByTwoBlocks() throws Exception {
		run("join Boxer");
		run("op Boxer");
		run("Boxer left 0 64 0 WOOD_AXE");
		run("Boxer right 1 65 1 WOOD_AXE");
		Region region = Region.getPlayerRegion(player("Boxer"));
		// 2 x 2 x 2 blocks give 8. The outline and particle outline sizes are taken as given by
		// the plug-in.
		assertEquals(8, region.getSize());
		assertEquals(24, region.getOutline().size());
		assertEquals(31, region.getParticleOutline().size());
		region.remove();
		assertFalse(Region.contains(player("Boxer")));
		assertNull(Region.getPlayerRegion(player("Boxer")));
	}
}
