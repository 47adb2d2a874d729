// Stand-in for the Bukkit API: a player, whose death the server stand-in sets through the public fields.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public class Player {
	private final String name;
	public Player killer;
	public EntityDamageEvent lastDamageCause;
	public boolean dead;
	
	public Player(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public Player getKiller() {
		return killer;
	}
	
	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}
	
	public boolean isDead() {
		return dead;
	}
}
