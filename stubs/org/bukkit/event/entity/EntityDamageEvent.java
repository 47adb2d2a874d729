// Stand-in for the Bukkit API: the cause of a player's last damage.
package org.bukkit.event.entity;

public class EntityDamageEvent {
	/**
	 * Only four of Bukkit's causes.
	 */
	public enum DamageCause { ENTITY_ATTACK, PROJECTILE, FIRE, FALL }
	
	private final DamageCause cause;
	
	public EntityDamageEvent(DamageCause cause) {
		this.cause = cause;
	}
	
	public DamageCause getCause() {
		return cause;
	}
}
