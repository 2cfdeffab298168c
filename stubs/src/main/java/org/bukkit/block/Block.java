// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block{
	Material getType();
	byte getData();
	void setType(Material type);
	World getWorld();
	Location getLocation();
	boolean breakNaturally();
}
