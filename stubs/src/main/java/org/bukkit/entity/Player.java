// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity,CommandSender{
	String getName();
	String getDisplayName();
	boolean hasPermission(String permission);
	GameMode getGameMode();
	PlayerInventory getInventory();
	ItemStack getItemInHand();
	boolean isSneaking();
	boolean isSprinting();
	boolean isFlying();
	void setFlying(boolean flying);
	void setAllowFlight(boolean flight);
	void playSound(Location location,String sound,float volume,float pitch);
	/**
	 * Declared on Player here; in Bukkit, damage reaches Player from Damageable.
	 */
	void damage(double amount);
}
