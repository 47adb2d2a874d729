// Stand-in for the Bukkit API: a player chats; the format takes the name (%1$s) and the message (%2$s).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent {
	private final Player player;
	private String format = "<%1$s> %2$s";
	
	public PlayerChatEvent(Player player) {
		this.player = player;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public String getFormat() {
		return format;
	}
	
	/**
	 * No format check, unlike Bukkit.
	 */
	public void setFormat(String format) {
		this.format = format;
	}
}
