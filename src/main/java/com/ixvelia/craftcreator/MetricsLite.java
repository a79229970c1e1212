/*
 * Reads the stats address once, writing a default into plugins/PluginMetrics/config.yml when none
 * is set. It then posts the plug-in's name and version and the server version as a form body from
 * a daemon timer. A malformed address fails in the constructor as an IOException, because
 * MalformedURLException is one. An IOException during a submission is only logged, so the timer
 * keeps running.
 */
package com.ixvelia.craftcreator;

import static java.net.URLEncoder.encode;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Metrics client that submits the plugin's name and version and the server's version to the stats
 * server at the "url" in plugins/PluginMetrics/config.yml, at start and then every 15 minutes.
 */
public class MetricsLite {
	private final JavaPlugin plugin;
	private final URL url;

	public MetricsLite(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		FileConfiguration settings = FileConfiguration.load(file);
		// Only an absent key is filled in, so an existing address, even a malformed one, stays in
		// the file as written.
		if (settings.getString("url") == null) {
			settings.set("url", "http://localhost:8099/");
			settings.save(file);
		}
		url = new URL(settings.getString("url"));
	}

	public void start() {
		new Timer("Metrics", true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				submit();
			}
		}, 0, 15 * 60 * 1000);
	}

	private void submit() {
		try {
			// URL-encoding stops spaces or ampersands in a value from breaking the fields: a
			// version of 1.0 beta is sent as 1.0+beta.
			String data = "plugin=" + encode(plugin.getDescription().getName(), UTF_8)
					+ "&version=" + encode(plugin.getDescription().getVersion(), UTF_8)
					+ "&server=" + encode(plugin.getServer().getVersion(), UTF_8);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data.getBytes(UTF_8));
			}
			// getResponseCode completes the exchange, and any status but 200 joins the IOException
			// path, so it ends in the same log line.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("the stats server answered " + connection.getResponseCode());
			}
		} catch (IOException e) {
			plugin.getLogger().info("Could not submit metrics stats: " + e);
		}
	}
}
