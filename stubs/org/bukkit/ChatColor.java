// Stand-in for the Bukkit API: the sixteen chat colours, in the order of their codes 0 to f.
package org.bukkit;

/**
 * Has no format codes such as BOLD, unlike Bukkit.
 */
public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
	DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;
	
	@Override
	public String toString() {
		return "\u00A7" + Integer.toHexString(ordinal());
	}
}
