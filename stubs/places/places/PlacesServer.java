/*
 * Stand-in for the Google Places web service, which these machines can't reach: a small local
 * server (the JDK's com.sun.net.httpserver) over places.json beside it. It does the real text
 * search and details lookup and answers in the service's JSON shape. Tests and the start example
 * run it on 127.0.0.1 and point the app's places.url setting at it.
 */
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves places.json over local HTTP: the handler sends each request by its path to textSearch or
 * details, which filter the loaded places and wrap the result in a status object.
 */
public final class PlacesServer {

	private static final double EARTH_RADIUS_M = 6371000;
	private static final double LARGEST_RADIUS_M = 50000;

	private final JSONArray places;
	private final HttpServer server;

	private PlacesServer() throws IOException, JSONException {
		try (InputStream in = PlacesServer.class.getResourceAsStream("places.json")) {
			places = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// No key parameter is read, so requests succeed without one, whereas the Google
				// Places service answers REQUEST_DENIED without a valid key.
				Map<String, String> params = params(exchange);
				String path = exchange.getRequestURI().getPath();
				try {
					if (path.equals("/textsearch/json")) {
						answer(exchange, 200, textSearch(params));
					} else if (path.equals("/details/json")) {
						answer(exchange, 200, details(params));
					} else {
						answer(exchange, 404, status("NOT_FOUND"));
					}
				} catch (JSONException e) {
					throw new IOException(e);
				}
			}
		});
		server.start();
	}

	/** Starts a server on a free port of 127.0.0.1. */
	public static PlacesServer start() throws IOException, JSONException {
		return new PlacesServer();
	}

	/** The address the app's places.url setting takes. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The places within radius metres of location whose name, address or types hold the query
	 * (case ignored, underscores read as spaces) and, when types is given, that have that type.
	 */
	JSONObject textSearch(Map<String, String> params) throws JSONException {
		JSONArray results = new JSONArray();
		String query = params.get("query");
		if (query == null) {
			return status("INVALID_REQUEST").put("results", results);
		}
		String type = params.get("types");
		String location = params.get("location");
		String radius = params.get("radius");
		double range = radius == null ? LARGEST_RADIUS_M : Double.parseDouble(radius);
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			JSONArray types = place.getJSONArray("types");
			if (type != null && !has(types, type)) {
				continue;
			}
			if (location != null) {
				String[] latLng = location.split(",");
				JSONObject at = place.getJSONObject("geometry").getJSONObject("location");
				if (metres(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]),
						at.getDouble("lat"), at.getDouble("lng")) > range) {
					continue;
				}
			}
			String text = place.getString("name") + " " + place.getString("formatted_address")
					+ " " + types.join(" ");
			if (plain(text).contains(plain(query))) {
				results.put(place);
			}
		}
		// Every match comes back in one response, whereas the Google service pages results of more
		// than 20 with a next_page_token.
		return status(results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
	}

	JSONObject details(Map<String, String> params) throws JSONException {
		String placeId = params.get("placeid");
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			if (place.getString("place_id").equals(placeId)) {
				return status("OK").put("result", place);
			}
		}
		// A missing placeid also gets NOT_FOUND here, where the Google service answers
		// INVALID_REQUEST.
		return status("NOT_FOUND");
	}

	private static boolean has(JSONArray types, String type) throws JSONException {
		for (int i = 0; i < types.length(); i++) {
			if (types.getString(i).equals(type)) {
				return true;
			}
		}
		return false;
	}

	private static String plain(String text) {
		return text.replace('_', ' ').replace("\"", "").toLowerCase();
	}

	private static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
	}

	private static JSONObject status(String status) throws JSONException {
		return new JSONObject().put("status", status);
	}

	private static Map<String, String> params(HttpExchange exchange) {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1),
							StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static void answer(HttpExchange exchange, int code, JSONObject body)
			throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
