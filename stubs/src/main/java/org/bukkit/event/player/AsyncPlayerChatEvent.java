// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Fired on the caller's thread here; Bukkit usually fires chat off the main thread.
 */
public class AsyncPlayerChatEvent extends Event{
	private final Player player;
	private String message;
	public AsyncPlayerChatEvent(Player who,String message){player=who;this.message=message;}
	public Player getPlayer(){return player;}
	public String getMessage(){return message;}
	public void setMessage(String message){this.message=message;}
}
