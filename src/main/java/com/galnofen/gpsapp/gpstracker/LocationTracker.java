/*
 * Keeps one shared tracker that picks a location provider, seeds the current fix from the last
 * known location and keeps it fresh through an inner listener. Every listener callback overwrites
 * location_current, which getLocation, getLat and getLon read; getLocation reruns init while no
 * fix exists.
 */
package com.galnofen.gpsapp.gpstracker;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

public class LocationTracker {
	
	LocationManager locManager;
	Criteria criteria;
	private static LocationTracker tracker;
	private String provider;
	Location location_current;
	MyLocationListener locationListener;
	Context ctx;
	
	private LocationTracker(){}
	
	private LocationTracker(Context c){
		ctx = c;
		locationListener = new MyLocationListener();
		init();
	}
	
	
	/**
	 * Creates the tracker on the first call only; later calls return the same instance and ignore
	 * their context.
	 */
	public static LocationTracker getInstance(Context c){
		if(tracker == null){
			tracker = new LocationTracker(c);
		}
		return tracker;
	}
	
	private void init(){
		locManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		 // The network provider wins when enabled; otherwise getBestProvider with coarse accuracy
		 // and enabledOnly false may pick a disabled provider.
		 if (locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
		        provider = LocationManager.NETWORK_PROVIDER;

	        } else {
	         criteria = new Criteria();
	        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			provider = locManager.getBestProvider(criteria, false);	
	        }
		 
		 location_current = locManager.getLastKnownLocation(provider);
		if (location_current != null) {
			locationListener.onLocationChanged(location_current);
		}else{
			// With no cached fix, opens the system location settings screen.
			Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
			ctx.startActivity(intent);		
		}
		// Asks for updates at least 200 ms and 1 metre apart; each one replaces location_current.
		locManager.requestLocationUpdates(provider, 200, 1, locationListener);	
	}
	
	
	public Location getLocation(){
		if(location_current==null){
			init();
		}
		return location_current;
	}
	
	/**
	 * Requires a fix to exist already; unlike getLocation, this does not rerun init.
	 */
	public double getLat(){
		return location_current.getLatitude();
	}
	
	public double getLon(){
		return location_current.getLongitude();
	}
	
	
    class MyLocationListener implements LocationListener{

  		@Override
  		public void onLocationChanged(Location location) {
  			location_current = location;	
  		}

  		@Override
  		public void onProviderDisabled(String provider) {}
  		@Override
  		public void onProviderEnabled(String provider) {}
  		@Override
  		public void onStatusChanged(String provider, int status, Bundle extras) {}    	
      }
}
