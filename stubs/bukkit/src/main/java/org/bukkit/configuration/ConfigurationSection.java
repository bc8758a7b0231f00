// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection), not the API: a view of one map of a config.yml.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	/**
	 * deep is ignored and a dotted path is read as one plain key here, unlike Bukkit, which walks
	 * nested sections.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	// A copy, as Bukkit gives
	public Map<String, Object> getValues(boolean deep) {
		return new LinkedHashMap<String, Object>(map);
	}

	public String getString(String path) {
		Object value = map.get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(map.get(path));
	}

	public double getDouble(String path) {
		Object value = map.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void set(String path, Object value) {
		map.put(path, value);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = map.get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
}
