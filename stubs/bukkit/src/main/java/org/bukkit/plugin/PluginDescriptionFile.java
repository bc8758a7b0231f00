// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile), not the API: a plugin.yml as SnakeYAML read it.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		// Nothing is checked here, whereas Bukkit rejects a plugin.yml without name, main or
		// version.
		this.yml = yml;
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	// commands or permissions: each entry's name and its own settings
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getSection(String key) {
		Object section = yml.get(key);
		return section instanceof Map ? (Map<String, Map<String, Object>>) section : Collections.<String, Map<String, Object>>emptyMap();
	}
}
