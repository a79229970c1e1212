package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for Bukkit's ConfigurationSection: values in file order, where a dotted path walks
 * through nested sections.
 */
public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<>();

	protected ConfigurationSection(Map<?, ?> map) {
		map.forEach((key, value) -> values.put(String.valueOf(key),
				value instanceof Map<?, ?> child ? new ConfigurationSection(child) : value));
	}

	/**
	 * The deep flag is ignored and only this section's own keys come back, whereas Bukkit with
	 * deep set to true also lists nested paths such as a.b.
	 */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			values.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		if (!(values.get(key) instanceof ConfigurationSection)) {
			values.put(key, new ConfigurationSection(Map.of()));
		}
		((ConfigurationSection) values.get(key)).set(path.substring(dot + 1), value);
	}

	private Object get(String path) {
		int dot = path.indexOf('.');
		Object value = values.get(dot < 0 ? path : path.substring(0, dot));
		if (dot < 0) {
			return value;
		}
		return value instanceof ConfigurationSection section ? section.get(path.substring(dot + 1)) : null;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection section ? section : null;
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		values.forEach((key, value) -> map.put(key,
				value instanceof ConfigurationSection section ? section.toMap() : value));
		return map;
	}
}
