package com.galnofen.gpsapp.fragment;

import android.content.Context;
import android.os.Bundle;

import com.galnofen.gpsapp.R;
import com.galnofen.gpsapp.model.Model_NearByPlace;
import com.galnofen.gpsapp.utils.DataHolder;
import com.galnofen.gpsapp.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Map of the nearby places in the shared data holder, one labelled marker for each.
 */
public class MapFragmentPlaces extends SupportMapFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A null list leaves the map empty, and so does an empty one.
		List<Model_NearByPlace> list = DataHolder.getInstance().getNearPlaces();
		if (list != null) {
			for (Model_NearByPlace place : list) {
				// Each place draws its own icon bitmap, so a long list draws that many bitmaps.
				addMarker(getActivity(), getMap(), place.lat, place.lng, place.name);
			}
		}
	}

	/**
	 * The marker's icon is R.drawable.marker with the place name written on it.
	 */
	static void addMarker(Context ctx, GoogleMap map, double lat, double lng,
			String name) {
		// The title appears in the info window only after a tap; the name drawn on the icon shows
		// without one.
		map.addMarker(new MarkerOptions()
				.position(new LatLng(lat, lng))
				.title(name)
				.icon(BitmapDescriptorFactory.fromBitmap(Utils.drawTextToBitmap(
						ctx, R.drawable.marker, name))));
	}
}
