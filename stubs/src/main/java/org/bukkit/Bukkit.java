// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit;

public final class Bukkit{
	private static Server server;
	public static Server getServer(){return server;}
	/**
	 * Overwrites any earlier server; Bukkit's setServer throws once one is set.
	 */
	public static void setServer(Server s){server=s;}
}
