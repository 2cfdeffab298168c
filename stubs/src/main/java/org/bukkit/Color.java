// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit;

public final class Color{
	public static final Color PURPLE=new Color("PURPLE"),GREEN=new Color("GREEN");
	private final String name;
	private Color(String name){this.name=name;}
	@Override
	public String toString(){return name;}
}
