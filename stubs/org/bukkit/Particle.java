// A stand-in for the Bukkit API, not part of the plug-in.
package org.bukkit;

public enum Particle {
	REDSTONE;

	public static class DustOptions {
		private final Color color;

		/**
		 * Size is dropped; Bukkit's DustOptions keeps it.
		 */
		public DustOptions(Color color, float size) {
			this.color = color;
		}

		@Override
		public String toString() {
			return "colour " + color;
		}
	}
}
