// Stand-in for the app's backend, alarm-backend.example, which cannot be had here. Start it with
// `java stubs/backend/MatchBackend.java [port] [fixtures file]` and point the app's JVM at it with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>: it answers the absolute URLs that the app
// requests through that proxy.
//   /match  the first fixture of the file that is not over yet (kick-off plus the app's
//           match_duration in the future), as the JSON that MainActivity reads, or {} when none is
//   /add    records email, app and platform; {"status":"success"}, or "error" without an email
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MatchBackend {

	// the app's R.string.match_duration, in minutes
	static final int MATCH_DURATION = 120;

	private final Path fixtures;
	private final HttpServer server;
	/** the registrations that /add recorded */
	public final List<Map<String, String>> added = new ArrayList<>();

	public MatchBackend(int port, Path fixtures) throws IOException {
		this.fixtures = fixtures;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/match", exchange -> reply(exchange, nextMatch()));
		server.createContext("/add", exchange -> reply(exchange, add(exchange.getRequestURI().getRawQuery())));
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private String nextMatch() throws IOException {
		SimpleDateFormat kickOffFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long now = System.currentTimeMillis();
		for (String line : Files.readAllLines(fixtures, StandardCharsets.UTF_8)) {
			String[] fields = line.split(";");
			if (line.startsWith("#") || fields.length != 3) continue;
			Date kickOff;
			try {
				kickOff = kickOffFormat.parse(fields[2].trim());
			} catch (ParseException e) {
				continue;
			}
			if (kickOff.getTime() + MATCH_DURATION * 60000L <= now) continue;
			Calendar c = Calendar.getInstance();
			c.setTime(kickOff);
			return "{\"competition\":" + quote(fields[0].trim()) + ",\"match\":" + quote(fields[1].trim())
					+ ",\"date\":" + quote(new SimpleDateFormat("EEEE d MMMM yyyy", Locale.ENGLISH).format(kickOff))
					+ ",\"time\":" + quote(new SimpleDateFormat("HH:mm").format(kickOff))
					+ ",\"year\":" + c.get(Calendar.YEAR) + ",\"month\":" + c.get(Calendar.MONTH) + ",\"day\":" + c.get(Calendar.DAY_OF_MONTH)
					+ ",\"hour\":" + c.get(Calendar.HOUR_OF_DAY) + ",\"min\":" + c.get(Calendar.MINUTE) + "}";
		}
		return "{}";
	}

	private synchronized String add(String query) {
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String email = params.get("email");
		if (email == null || email.isEmpty()) return "{\"status\":\"error\"}";
		added.add(params);
		System.out.println("added " + params);
		return "{\"status\":\"success\"}";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		Path fixtures = Path.of(args.length > 1 ? args[1] : "stubs/backend/fixtures.txt");
		MatchBackend backend = new MatchBackend(port, fixtures);
		System.out.println("backend stand-in for alarm-backend.example on 127.0.0.1:" + backend.port() + ", fixtures " + fixtures);
	}
}
