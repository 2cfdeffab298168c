// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event{
	private final HumanEntity entity;
	private int level;
	public FoodLevelChangeEvent(HumanEntity what,int level){entity=what;this.level=level;}
	public HumanEntity getEntity(){return entity;}
	public int getFoodLevel(){return level;}
	public void setFoodLevel(int level){this.level=level;}
}
