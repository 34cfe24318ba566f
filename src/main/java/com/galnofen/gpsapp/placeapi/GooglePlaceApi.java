package com.galnofen.gpsapp.placeapi;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.volley.toolbox.MyVolley;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Builds the Places web service addresses and asks them through the app's Volley queue.
 */
public class GooglePlaceApi {

	/**
	 * The service's base address comes from the system property places.url, read each time an
	 * address is built, so a run can point the app at another server.
	 */
	public static final String PLACES_URL = "https://maps.googleapis.com/maps/api/place/";
	// No API key ships with the app.
	private static final String API_KEY = "";
	/**
	 * Mean Earth radius in kilometres, so distFrom always returns kilometres.
	 */
	private static final double EARTH_RADIUS_KM = 6371;

	private static String baseUrl() {
		return System.getProperty("places.url", PLACES_URL);
	}

	private static String encode(String value) {
		try {
			// Every JVM must support UTF-8, so this exception is not expected in practice.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The type is added only when it is not null, so a keyword search is narrowed by its query
	 * alone.
	 */
	public String createUrlTxtSearch(String query, double lat, double lng,
			int radius, String type, boolean sensor) {
		// The coordinates go in as Java prints doubles, e.g. 51.5007,-0.1246, without encoding.
		StringBuilder url = new StringBuilder(baseUrl())
				.append("textsearch/json?query=").append(encode(query))
				.append("&location=").append(lat).append(",").append(lng)
				.append("&radius=").append(radius);
		if (type != null) {
			url.append("&types=").append(encode(type));
		}
		// sensor and key always come last, after the optional type.
		url.append("&sensor=").append(sensor).append("&key=").append(API_KEY);
		return url.toString();
	}

	public void getTxtSearchPlaces(String url,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		get(url, listener, errorListener);
	}

	public void getPlaceDetails(String placeId,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		get(baseUrl() + "details/json?placeid=" + encode(placeId) + "&key="
				+ API_KEY, listener, errorListener);
	}

	private void get(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// MyVolley.init must have run first; before that the queue is null and this throws.
		MyVolley.getRequestQueue().add(
				new JsonObjectRequest(url, listener, errorListener));
	}

	/**
	 * Great-circle (haversine) distance in kilometres, rounded to two places.
	 */
	public double distFrom(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// Example: two points 0.01 degrees of latitude apart give about 1.11 km.
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		return round(EARTH_RADIUS_KM * c, 2);
	}

	/**
	 * Half-up rounding to the given number of decimals, e.g. round(3.105, 2) gives 3.11.
	 */
	public static double round(double value, int places) {
		// valueOf works from the double's shortest decimal string, so 3.105 rounds as written, not
		// as the binary value just below it.
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP)
				.doubleValue();
	}
}
