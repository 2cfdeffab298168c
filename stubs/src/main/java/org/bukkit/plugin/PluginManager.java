// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager{
	void registerEvents(Listener listener,Plugin plugin);
}
