// A stand-in for the Bukkit API, not part of the plug-in.
package org.bukkit;

public class World {
}
