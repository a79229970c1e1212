/*
 * Each test gets a fresh temporary plugins folder and loads the compiled plug-in from
 * target/classes through the Server class. It then compares the recipe listing and the files on
 * disk. Metrics tests write PluginMetrics/config.yml before start, because MetricsLite reads the
 * address only once, when it is built.
 */
package com.ixvelia.craftcreator;

import static java.net.HttpURLConnection.HTTP_OK;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Tests of the recipe and metrics jobs, through the stand-in server enabling the plugin by its plugin.yml.
 */
class CraftCreatorTest {
	@TempDir
	Path dir;

	/**
	 * Paths are resolved under plugins/, the folder that start hands to the server, so
	 * CraftCreator/config.yml lands in the plug-in's data folder.
	 */
	private Path write(String file, String text) throws Exception {
		Path path = dir.resolve("plugins/" + file);
		Files.createDirectories(path.getParent());
		return Files.writeString(path, text);
	}

	private String start() throws Exception {
		Server server = new Server(dir.resolve("plugins").toFile());
		// target/classes must hold the built plug-in with its plugin.yml, which names the main
		// class to instantiate.
		server.enable(new File("target/classes"));
		return server.listRecipes();
	}

	@Test
	void firstStartWritesAndRegistersTheExamples() throws Exception {
		assertEquals("Furnace: SUGAR_CANE -> IRON_SWORD \"Sugar Sword\" {FIRE_ASPECT=1, KNOCKBACK=1} "
				+ "[The amazing sugar sword!, This sword gives fire damage, and has knockback.]\n"
				+ "Shaped: | B | E | H | {B=APPLE, E=IRON_INGOT, H=STICK} -> IRON_SWORD \"Apple Sword\" "
				+ "{FIRE_ASPECT=1, KNOCKBACK=1} [A sword made from the finest of apples.]\n", start());
		assertEquals("url: http://localhost:8099/\n", Files.readString(dir.resolve("plugins/PluginMetrics/config.yml")));
	}

	@Test
	void existingConfigIsReadAndLeftAsItIs() throws Exception {
		String yaml = "Furnace: {A: {output: iron_sword}, B: {output: APPLE}, C: {source: COAL, output: STICK,"
				+ " enchantment_ids: [KNOCKBACK, SHARPNESS]}}\nCraftingBench:\n  D: {output: apple}\n  Grid:\n"
				+ "    output: DIAMOND_SWORD\n    enchantment_ids: [fire_aspect]\n    source:\n"
				+ "      TOP_LEFT: coal\n      TOP_MIDDLE: DIAMOND\n      TOP_RIGHT: Gold_Ingot\n"
				+ "      MIDDLE_LEFT: IRON_ORE\n      MIDDLE_MIDDLE: stick\n      MIDDLE_RIGHT: NO_SUCH_THING\n"
				+ "      BOTTOM_LEFT: APPLE\n      BOTTOM_MIDDLE: IRON_INGOT\n      BOTTOM_RIGHT: SUGAR_CANE\n";
		Path config = write("CraftCreator/config.yml", yaml);
		assertEquals("Furnace: COAL -> STICK \"C\" {KNOCKBACK=1} []\nShaped: |ABC|DE |GHI| {A=COAL, B=DIAMOND, C=GOLD_INGOT, "
				+ "D=IRON_ORE, E=STICK, G=APPLE, H=IRON_INGOT, I=SUGAR_CANE} -> DIAMOND_SWORD \"Grid\" {} []\n", start());
		// The text must match exactly, so loading must not save the file, since a save would
		// redump it in block style.
		assertEquals(yaml, Files.readString(config));
	}

	@Test
	void metricsSubmitTheNameAndVersion() throws Exception {
		LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
		HttpServer receiver = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		receiver.createContext("/", exchange -> {
			received.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
			exchange.sendResponseHeaders(HTTP_OK, -1);
			exchange.close();
		});
		receiver.start();
		try {
			// Port 0 let the system choose a free port, which goes into the address before start
			// so the plug-in posts here.
			write("PluginMetrics/config.yml", "url: http://localhost:" + receiver.getAddress().getPort() + "/\n");
			start();
			// The timer posts from its own thread, so the first submission is awaited for up to
			// ten seconds, and only the fixed prefix is compared.
			String submission = received.poll(10, SECONDS);
			assertTrue(submission.startsWith("plugin=CraftCreator&version=1.0&server="), submission);
		} finally {
			receiver.stop(0);
		}
	}

	@Test
	void invalidMetricsAddressIsLoggedAndRecipesAreStillMade() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// Holding the logger in a local keeps this instance alive, so the plug-in's lookup by the
		// same name finds the attached handler.
		Logger logger = Logger.getLogger("CraftCreator");
		logger.addHandler(handler);
		try {
			write("PluginMetrics/config.yml", "url: not a url\n");
			assertEquals(2, start().lines().count());
			// StreamHandler buffers its records, so it is flushed before the captured text is
			// read.
			handler.flush();
			assertTrue(log.toString(UTF_8).contains("Error submitting metrics stats!"), log.toString(UTF_8));
		} finally {
			logger.removeHandler(handler);
		}
	}
}
