// Stand-in for the Bukkit API: loads a FileConfiguration from YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	// A missing file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		}
		catch (IOException ex) {
			return new YamlConfiguration();
		}
	}
	
	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		// Invalid YAML throws here; Bukkit logs it instead.
		Map<String, Object> root = new Yaml().load(in);
		if (root != null) {
			config.root = root;
		}
		return config;
	}
}
