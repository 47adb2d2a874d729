// Stand-in for a Bukkit server, not a game server: it loads the plug-in named in plugin.yml, enables it,
// turns console lines (join, kill, chat, stop) into events, and disables it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class with its own main method here, whereas Bukkit's Server is an interface.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	public JavaPlugin plugin;
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.run(line);
		}
		server.plugin.onDisable();
	}
	
	public void enable(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}
	
	public void run(String line) {
		String[] args = line.split(" ");
		switch (args[0]) {
			case "join" -> pluginManager.callEvent(new PlayerJoinEvent(player(args[1])));
			case "kill" -> {
				Player victim = player(args[2]);
				victim.killer = player(args[1]);
				victim.lastDamageCause = new EntityDamageEvent(args.length > 3 ? DamageCause.valueOf(args[3]) : DamageCause.ENTITY_ATTACK);
				victim.dead = true;
				pluginManager.callEvent(new PlayerDeathEvent(victim));
				victim.dead = false;
			}
			case "chat" -> {
				PlayerChatEvent event = new PlayerChatEvent(player(args[1]));
				pluginManager.callEvent(event);
				System.out.println(String.format(event.getFormat(), args[1], line.split(" ", 3)[2]));
			}
		}
	}
	
	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	/**
	 * Prints only to standard output and returns nothing, while Bukkit's broadcastMessage returns
	 * the number of recipients.
	 */
	public void broadcastMessage(String message) {
		System.out.println(message);
	}
}
