/* Stand-in for the app's API server on 127.0.0.1: records the reports (port 1013), serves stubs/apps.json (8036). */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
	public final List<String> records = new CopyOnWriteArrayList<>();
	private final HttpServer reports = HttpServer.create(new InetSocketAddress("127.0.0.1", 1013), 0);
	private final HttpServer apps = HttpServer.create(new InetSocketAddress("127.0.0.1", 8036), 0);

	public ApiServer() throws IOException {
		reports.createContext("/API/Insert_Activation.aspx", this::record);
		reports.createContext("/API/DownLoad_Open.aspx", this::record);
		apps.createContext("/UseAppTask.aspx", exchange -> answer(exchange, "{\"servertime\":\""
				+ LocalDateTime.now().withNano(0) + "\","
				+ new String(Files.readAllBytes(Paths.get("stubs/apps.json")), "UTF-8").trim().substring(1)));
		reports.start();
		apps.start();
	}

	private void record(HttpExchange exchange) throws IOException {
		String record = URLDecoder.decode(exchange.getRequestURI().toString(), "UTF-8");
		System.out.println("API server recorded " + record);
		records.add(record);
		answer(exchange, "1");
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		exchange.sendResponseHeaders(200, 0);
		exchange.getResponseBody().write(body.getBytes("UTF-8"));
		exchange.close();
	}

	public void stop() {
		reports.stop(0);
		apps.stop(0);
	}
}
