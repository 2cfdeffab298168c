// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta{
	String getDisplayName();
	void setDisplayName(String name);
	List<String> getLore();
	void setLore(List<String> lore);
}
