/*
 * Holds one place's details parsed from a details response; ResponseParser fills it and copies in
 * a distance supplied by its caller rather than computing one.
 */
package com.galnofen.gpsapp.model;

public class Model_PlaceDetails {

	public double lat;
	public double lng;
	public double distance;
	public String formatted_address;
	public String formatted_phone_number;
	public String icon_url;
	public String name;
	public String id;
	public String place_id;
	public String photo_reference;
	public float rating;
	public String website;
	public String reference;
	
}
