/*
 * Plugin entry point that, when enabled, writes default keys into config.yml, loads or creates the
 * per-player userdata.yml, registers the player listener and logs a message. Static fields hold
 * the config, the userdata and its file, so the listener can read and save them without an
 * instance. saveUserdata does nothing until reloadUserdata has set the file.
 */
package me.valvabex.KillScore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class KillScore extends JavaPlugin {
	
	// Declare Listeners
	public final KillScorePL playerListener = new KillScorePL(this);
	
	// Global Variables
	public static KillScore plugin;
	public static final Logger log = Logger.getLogger("Minecraft");
	public static FileConfiguration config;
	public static FileConfiguration userdata = null;
	private static File userdataConfigFile = null;
	
	@Override
	public void onEnable() {
		
		loadConfig();
		
		loadUserdata(); saveUserdata();
		
		// Register listeners
		getServer().getPluginManager().registerEvents(playerListener, this);
		
		// Send custom message to log
		sendPluginInfo(" - by jdoe - is enabled");
		
	}
	
	@Override
	public void onDisable() {
		
		// Send custom message to log
		sendPluginInfo("is now disabled :(");
		
	}
	
	public static void sendPluginInfo(String message) {
		log.info("[KillScore] " + message);
	}
	
	// Load config.yml
	public void loadConfig() {
		config = this.getConfig();
		config.addDefault("path", "value");
		// With copyDefaults on, saveConfig writes the default key into config.yml whenever the
		// file lacks it.
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	/* RELOAD/SAVE/GET userdata.yml */
	
	// Reload userdata.yml
	public void reloadUserdata() {
		// The path is fixed on the first reload; later reloads reread it into a new object,
		// dropping unsaved in-memory changes.
		if (userdataConfigFile == null) {
			userdataConfigFile = new File(getDataFolder(), "userdata.yml");
		}
		userdata = YamlConfiguration.loadConfiguration(userdataConfigFile);
		
		// Look for defaults in the jar
		InputStream defConfigStream = getResource("userdata.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			// Bundled defaults only answer for keys missing from the file; loadUserdata's
			// copyDefaults lets the next save write them out.
			userdata.setDefaults(defConfig);
		}
	}
	
	// Load userdata.yml
	public void loadUserdata() {
		userdata = getUserdata();
		userdata.options().copyDefaults(true);
		saveUserdata();
	}
	
	// Get userdata.yml
	public FileConfiguration getUserdata() {
		if (userdata == null) {
			reloadUserdata();
		}
		return userdata;
	}
	
	// Save userdata.yml
	public static void saveUserdata() {
		// Before the first reload the file is null, so saving is skipped silently instead of
		// throwing.
		if (userdata == null || userdataConfigFile == null) {
			return;
		}
		try {
			userdata.save(userdataConfigFile);
		}
		catch (IOException ex) {
			sendPluginInfo("Could not save config to " + userdataConfigFile.getName() + ex);
		}
	}
		
}
