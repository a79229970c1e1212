package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server, which is not rebuilt: it enables the plug-ins in plugins/,
 * prints the recipes that they add, and waits until "stop" is typed or its input ends.
 */
public class Server {
	private final File pluginsFolder;
	private final List<Object> recipes = new ArrayList<>();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public void enable(File source) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	/**
	 * Accepts any object and returns nothing, whereas Bukkit's addRecipe takes a Recipe and
	 * returns whether it was added.
	 */
	public void addRecipe(Object recipe) {
		recipes.add(recipe);
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	/**
	 * Always this fixed text, whereas Bukkit's server reports the version it is running.
	 */
	public String getVersion() {
		return "Bukkit stand-in 1.0";
	}

	public String listRecipes() {
		StringBuilder listing = new StringBuilder();
		recipes.forEach(recipe -> listing.append(recipe).append('\n'));
		return listing.toString();
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		File pluginsFolder = new File("plugins");
		Server server = new Server(pluginsFolder);
		pluginsFolder.mkdirs();
		for (File jar : pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.enable(jar);
		}
		System.out.print(server.listRecipes());
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine() && !console.nextLine().trim().equals("stop")) {
		}
	}
}
