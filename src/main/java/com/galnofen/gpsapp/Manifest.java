/*
 * Holds the app's MAPS_RECEIVE permission name as a string constant.
 */
package com.galnofen.gpsapp;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.galnofen.gpsapp.permission.MAPS_RECEIVE";
    }
}
