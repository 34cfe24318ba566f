/*
 * Turns place-search and place-details JSON responses into model objects or a LatLng. Each method
 * catches JSONException itself, prints it and returns what it has built so far: a partial or empty
 * list, or null for the coordinates.
 */
package com.galnofen.gpsapp.parser;

import com.galnofen.gpsapp.model.Model_NearByPlace;
import com.galnofen.gpsapp.model.Model_PlaceDetails;
import com.galnofen.gpsapp.placeapi.GooglePlaceApi;
import com.galnofen.gpsapp.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	
	/**
	 * Builds one Model_NearByPlace per entry of "results", with distance from the given origin. A
	 * missing required key ends the loop, so if the third entry lacks "icon", the first two are
	 * returned.
	 */
	public static List<Model_NearByPlace> mParserTxtSearchResponse(LatLng from,JSONObject results){

		List<Model_NearByPlace> listPlaces = new ArrayList<Model_NearByPlace>();
		try {
			JSONArray placeArray = results.getJSONArray("results");
			for (int i = 0; i < placeArray.length(); i++) {
				Model_NearByPlace item = new Model_NearByPlace();
				JSONObject obj = placeArray.getJSONObject(i);
				item.formatted_address = obj.getString("formatted_address");				
				// getString turns a numeric lat into text, which parseDouble reads back.
				item.lat = Double.parseDouble(obj.getJSONObject("geometry").getJSONObject("location").getString("lat"));
				item.lng = Double.parseDouble(obj.getJSONObject("geometry").getJSONObject("location").getString("lng"));
				item.icon_url = obj.getString("icon");
				item.name = obj.getString("name");
				item.place_id = obj.getString("place_id");

				item.distance = new GooglePlaceApi().distFrom(from.latitude, from.longitude, item.lat, item.lng);
				 
				listPlaces.add(item);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		return listPlaces;
	}

	/**
	 * Returns null when result.geometry.location or either coordinate is missing.
	 */
	public static LatLng mParserLatLngFromDetails(JSONObject jobj){
		LatLng latlng = null;
		try {
			JSONObject objLoc = jobj.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
			double lat = Double.parseDouble(objLoc.getString("lat"));
			double lng = Double.parseDouble(objLoc.getString("lng"));
			
			latlng = new LatLng(lat, lng);
		} catch (JSONException e1) {
			e1.printStackTrace();
			Utils.logs("Cannot process JSON results"+ e1);

		}
		
		return latlng;

	}
	
	/**
	 * Returns a list of at most one item, or an empty one when geometry, icon, id or place_id is
	 * missing; distance is stored as given.
	 */
	public static List<Model_PlaceDetails> mParserPlaceDetail(double distance,JSONObject results){
		List<Model_PlaceDetails> listPlaces = new ArrayList<Model_PlaceDetails>();
		try {
				Model_PlaceDetails item = new Model_PlaceDetails();
				JSONObject obj = results.getJSONObject("result");
				// optString fills absent fields with fallbacks, e.g. a place with no name gets "No
				// Name".
				item.formatted_address = obj.optString("formatted_address","No Address");                
				item.lat = Double.parseDouble(obj.getJSONObject("geometry").getJSONObject("location").getString("lat"));
				item.lng = Double.parseDouble(obj.getJSONObject("geometry").getJSONObject("location").getString("lng"));
				item.icon_url = obj.getString("icon");
				item.name = obj.optString("name","No Name");
				item.id = obj.getString("id");
				item.formatted_phone_number = obj.optString("formatted_phone_number", "Not available");
				item.place_id = obj.getString("place_id");
                // A missing rating yields "0.0" and so 0.0f, an empty string also maps to 0.0f,
                // and "4.5" becomes 4.5f.
                String rate = obj.optString("rating","0.0");
                if(rate == null || rate.isEmpty()){
                	item.rating = 0.0f;
                }else {
                	item.rating = Float.parseFloat(rate);
                }
				item.website = obj.optString("website","Not available");
				item.distance = distance;
				listPlaces.add(item);
			
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		return listPlaces;
	}
}
