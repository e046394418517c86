// A stand-in for the Bukkit API, not part of the plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		map = new Yaml().load(stream);
	}

	public String getName() {
		return map.get("name").toString();
	}

	public String getVersion() {
		return map.get("version").toString();
	}

	public String getMain() {
		return map.get("main").toString();
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		// Null without a commands key; Bukkit returns an empty map.
		return (Map<String, Object>) map.get("commands");
	}
}
