// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity{
	Location getLocation();
	World getWorld();
	void setVelocity(Vector velocity);
	boolean teleport(Location location);
}
