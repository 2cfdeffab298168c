// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit;

public enum ChatColor{
	GREEN('a'),RED('c');
	private final char code;
	ChatColor(char code){this.code=code;}
	@Override
	public String toString(){return "§"+code;}
}
