/*
 * Stores three integer settings in the private "settings" shared preferences through static
 * methods. init must run before any getter or setter, as Global.onCreate does, because prefs is
 * null until then.
 */
package com.galnofen.gpsapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
	
	private static SharedPreferences prefs;
	private static Context context;
	
	public static void init(Context c){
		context = c;
		prefs = c.getSharedPreferences("settings",Context.MODE_PRIVATE);
	}
	public static void setDistanceType(int value)
	{
		// commit writes synchronously before returning.
		prefs.edit().putInt("distance", value).commit();
	}

	public static int getDistanceType()
	{
		// Defaults are KILOMETER here, CAR for travel and KM_2000 for radius.
		return prefs.getInt("distance", Constants.KILOMETER);

	}
	
	public static void setTravelType(int value)
	{
		prefs.edit().putInt("travel", value).commit();
	}

	public static int getTravelType()
	{
		return prefs.getInt("travel", Constants.CAR);

	}
	
	public static void setRadius(int value)
	{
		prefs.edit().putInt("radius", value).commit();
	}

	public static int getRadius()
	{
		return prefs.getInt("radius", Constants.KM_2000);

	}
	

}
