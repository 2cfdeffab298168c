// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory{
	ItemStack getLeggings();
	ItemStack getChestplate();
	ItemStack getBoots();
	void setChestplate(ItemStack item);
	void setBoots(ItemStack item);
	HashMap<Integer,ItemStack> addItem(ItemStack... items);
}
