// Stand-in for the Bukkit API: hands a broadcast to the running server stand-in.
package org.bukkit;

public class Bukkit {
	static Server server;
	
	/**
	 * Returns nothing, unlike Bukkit, which returns the recipient count.
	 */
	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
