/*
 * Shared integer codes and strings; several values double as indexes into the arrays here.
 */
package com.galnofen.gpsapp.utils;

public class Constants {

	public static final int MILES = 1;
	public static final int KILOMETER = 0;
	public static final int DISTANCE = 2;
	/**
	 * CAR, WALKING and BICYCLE index AR_TRAVEL: 0 is "driving", 1 "walking", 2 "transit".
	 */
	public static final int WALKING = 1;
	public static final int CAR = 0;
	public static final int BICYCLE = 2;

	public static final String[] AR_TRAVEL = { "driving", "walking", "transit" };
	public static final String TARVEL_TYPE_DRIVING = "driving";
	public static final String TARVEL_TYPE_WALKING = "walking";
	public static final String TARVEL_TYPE_BICYCLING = "transit";

	/**
	 * Returned by Utils.getSizeScreen.
	 */
	public static final int SIZE_SMALL = 1;
	public static final int SIZE_NORMAL = 2;
	public static final int SIZE_LARGE = 3;
	public static final int SIZE_X_LARGE = 4;
	public static final String ACTION_SORT = "com.example.listsort";
	/**
	 * Positions match AtoZ (0), ZtoA (1) and DISTANCE (2).
	 */
	public final static String[] menuItemsArray = { "A to Z",
			"Z to A", "By Distance" };
	public final static int AtoZ = 0;
	public final static int ZtoA = 1;
	/**
	 * Default for Preference.getRadius.
	 */
	public final static int KM_2000 = 2000;

}
