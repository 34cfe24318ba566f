/*
 * Shows the place details that the place list stored in DataHolder: title, address, an optional
 * phone line, formatted distance, website and a read-only rating. When no details are stored,
 * every view keeps its layout default.
 */
package com.galnofen.gpsapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnofen.gpsapp.R;
import com.galnofen.gpsapp.model.Model_PlaceDetails;
import com.galnofen.gpsapp.utils.DataHolder;
import com.galnofen.gpsapp.utils.Utils;

public class DetailFragment extends Fragment {

	TextView tvTitle, tvRating, tvWebsite, tvAddress, tvPhone, tvDistance;
	RatingBar ratingBar;
	Model_PlaceDetails place_detail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.detail_fragment, null);
		initViews(v);
		// The details are read only when the view is created; later changes in DataHolder do not
		// reach an existing view.
		place_detail = DataHolder.getInstance().getPlaceDetails();
		if (place_detail != null) {
			setData();
		}

		return v;
	}

	private void setData() {
		tvTitle.setText(place_detail.name);

		tvAddress.setText(place_detail.formatted_address);
		String phone = place_detail.formatted_phone_number;
		// The contact line is filled only for a non-empty number, so a place without one keeps the
		// layout's default text.
		if (phone != null && !phone.isEmpty()) {
			tvPhone.setText("Contact : " + place_detail.formatted_phone_number);
		}
		tvDistance.setText("Distance : "
				+ Utils.getDistanceWithType(place_detail.distance));
		tvWebsite.setText("Website : " + place_detail.website);
		ratingBar.setRating(place_detail.rating);
		// Concatenating with an empty string turns the float into text, so a rating of 4.5f shows
		// as "4.5".
		tvRating.setText("" + place_detail.rating);
	}

	private void initViews(View v) {
		tvTitle = (TextView) v.findViewById(R.id.tvTitle);
		tvRating = (TextView) v.findViewById(R.id.tvRating);
		tvAddress = (TextView) v.findViewById(R.id.tvAddress);
		tvDistance = (TextView) v.findViewById(R.id.tvDistance);
		tvPhone = (TextView) v.findViewById(R.id.tvPhone);
		tvWebsite = (TextView) v.findViewById(R.id.tvWebsite);

		ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
		// Disabling the bar makes it display-only, so a touch cannot change the shown rating.
		ratingBar.setEnabled(false);
	}

}
