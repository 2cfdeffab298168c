// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World{
	List<Player> getPlayers();
	List<Entity> getEntities();
	Block getBlockAt(Location location);
	boolean createExplosion(Location location,float power);
	FallingBlock spawnFallingBlock(Location location,Material material,byte data);
	Item dropItemNaturally(Location location,ItemStack item);
}
