// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta{
	Color getColor();
	void setColor(Color color);
}
