package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for Bukkit's FileConfiguration: a configuration read from and written to a YAML file.
 */
public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration() {
		this(Map.of());
	}

	private FileConfiguration(Map<?, ?> map) {
		super(map);
	}

	public static FileConfiguration load(File file) throws IOException {
		try {
			// A missing file gives an empty configuration here, whereas Bukkit's load(File) throws
			// FileNotFoundException.
			Map<?, ?> map = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			return new FileConfiguration(map == null ? Map.of() : map);
		} catch (YAMLException | ClassCastException e) {
			throw new IOException("Cannot read " + file, e);
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(toMap()));
	}
}
