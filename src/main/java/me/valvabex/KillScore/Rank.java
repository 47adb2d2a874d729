package me.valvabex.KillScore;

import org.bukkit.ChatColor;

/**
 * A rank read from config.yml: its kill count, name and chat colour.
 */
public class Rank {
	
	private int kills;
	private String name;
	private ChatColor color;
	
	public Rank(int kills, String name, String color) {
		this.kills = kills;
		this.name = name;
		// The colour is a ChatColor name from config.yml in any case; an empty or unknown one gives white.
		try {
			this.color = ChatColor.valueOf(color.toUpperCase());
		}
		catch (IllegalArgumentException ex) {
			this.color = ChatColor.WHITE;
		}
	}
	
	public int getKills() {
		return kills;
	}
	
	public String getName() {
		return name;
	}
	
	public ChatColor getChatColor() {
		return color;
	}
	
}
