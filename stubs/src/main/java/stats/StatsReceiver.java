package stats;

import static java.net.HttpURLConnection.HTTP_OK;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for a plug-in stats server: it listens on localhost port 8099, prints each
 * submission that it receives and answers it with 200.
 */
public class StatsReceiver {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8099), 0);
		server.createContext("/", exchange -> {
			System.out.println("Received: " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(HTTP_OK, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Stats receiver listening on http://localhost:8099/");
	}
}
