// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.event;

public abstract class Event{
	private boolean cancelled;
	/**
	 * Any event can be cancelled here; in Bukkit only Cancellable events can.
	 */
	public boolean isCancelled(){return cancelled;}
	public void setCancelled(boolean cancel){cancelled=cancel;}
}
