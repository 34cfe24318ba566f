/*
 * Stand-in for the Google Maps SDK, whose renderer needs Google Play services: the map is a text
 * view with one line per marker.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

	private final TextView view;

	GoogleMap(TextView view) {
		this.view = view;
	}

	/**
	 * The icon is never drawn here; the real map shows it.
	 */
	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		view.append(marker + "\n");
		return marker;
	}
}
