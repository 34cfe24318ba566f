package com.galnofen.gpsapp.fragment;

import android.os.Bundle;

import com.galnofen.gpsapp.model.Model_PlaceDetails;
import com.galnofen.gpsapp.utils.DataHolder;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map of the place stored in the shared data holder; with no stored place it shows no marker.
 */
public class MapFragmentDetail extends SupportMapFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The place is read once, when the activity is created; a place stored later adds no
		// marker until the fragment is created again.
		Model_PlaceDetails place = DataHolder.getInstance().getPlaceDetails();
		if (place != null) {
			MapFragmentPlaces.addMarker(getActivity(), getMap(), place.lat,
					place.lng, place.name);
		}
	}
}
