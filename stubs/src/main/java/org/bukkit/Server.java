// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public interface Server{
	ConsoleCommandSender getConsoleSender();
	PluginManager getPluginManager();
	boolean addRecipe(Recipe recipe);
	int broadcastMessage(String message);
}
