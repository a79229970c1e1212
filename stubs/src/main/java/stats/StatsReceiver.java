package stats;

import static java.net.HttpURLConnection.HTTP_OK;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for a plug-in stats server: it listens on localhost (port 8099, or the first
 * argument), prints each submission that it receives and answers it with 200.
 */
public class StatsReceiver {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			System.out.println("Received: " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(HTTP_OK, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Stats receiver listening on http://localhost:" + port + "/");
	}
}
