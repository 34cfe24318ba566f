/*
 * Holds one place from a text-search result; ResponseParser fills it and adds its distance from
 * the search origin.
 */
package com.galnofen.gpsapp.model;

public class Model_NearByPlace {
	
	public String formatted_address;
	public double lat;
	public double lng;
	public double distance;
		
	public String icon_url;
	public String name;
	public String place_id;
	public String photo_reference;
	public String id;
	public String rating;

}
