/*
 * Shows the category grid and turns either a tapped category or the typed search text into a text
 * search around the device's current location. When the parsed result is not empty, the places go
 * into DataHolder and ActivityPlaces is started. DataHolder also gets the category label set here
 * and the index set on tap. A progress dialog covers the request and is closed by both reply
 * callbacks, which first return if the fragment is no longer attached. The search box and search
 * icon belong to the hosting activity's layout, not to this fragment's view.
 */
package com.galnofen.gpsapp.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galnofen.gpsapp.ActivityPlaces;
import com.galnofen.gpsapp.R;
import com.galnofen.gpsapp.adapter.Adapter_Category;
import com.galnofen.gpsapp.gpstracker.LocationTracker;
import com.galnofen.gpsapp.model.Model_NearByPlace;
import com.galnofen.gpsapp.parser.ResponseParser;
import com.galnofen.gpsapp.placeapi.GooglePlaceApi;
import com.galnofen.gpsapp.utils.Constants;
import com.galnofen.gpsapp.utils.DataHolder;
import com.galnofen.gpsapp.utils.Global;
import com.galnofen.gpsapp.utils.Preference;
import com.galnofen.gpsapp.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.json.JSONObject;

public class CategoryListFragment extends Fragment {

	Adapter_Category adapter_category;
	GridView lv;
	String[] ar_name;
	TypedArray ar_icon;
	EditText txtSearch;
	ImageView imgSearch;
	GooglePlaceApi gpi;
	ProgressDialog pd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list, null);
		initViews(v);

		// The adapter and the click handler both index these two arrays by grid position, so
		// category_places and category_icons must keep the same order.
		ar_name = getActivity().getResources().getStringArray(
				R.array.category_places);
		ar_icon = getResources().obtainTypedArray(R.array.category_icons);
		adapter_category = new Adapter_Category(getActivity(), ar_name, ar_icon);
		lv.setAdapter(adapter_category);
		setListeners();

		gpi = new GooglePlaceApi();

		pd = new ProgressDialog(getActivity());
		pd.setMessage("Loading...");

		return v;
	}

	private void setListeners() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The index is stored before the search runs, whether or not it later succeeds, so
				// that Adapter_Place shows this category's icon on the result rows.
				DataHolder.getInstance().setSelectedIndex(position);
				Global.flurryMsg(ar_name[position] + "category clicked.");
				// A tapped category sends its name as both query and type, while the typed search
				// sends a null type.
				searchPlaces(ar_name[position], ar_name[position]);
			}
		});

	}

	/**
	 * Nothing happens here when Global.checkInternet reports no connection, and the dialog is
	 * shown only once a location is known.
	 */
	private void searchPlaces(String query, String type) {
		if (Global.checkInternet()) {
			Location location = LocationTracker.getInstance(
					getActivity()).getLocation();

			if (location != null) {
				// Only the stored label gets spaces: for example "gas_station" is kept as "gas
				// station" for display, while the query is sent unchanged.
				DataHolder.getInstance().setSelectedCategory(
						query.replaceAll("_", " "));
				showPd();
				// The coordinates are kept final so the reply callback can hand the request-time
				// position to the parser, which measures each place's distance from it.
				final double lat = location.getLatitude();
				final double lng = location.getLongitude();
				String url = gpi.createUrlTxtSearch(query, lat, lng,
						Preference.getRadius(),
						type, true);
				gpi.getTxtSearchPlaces(url, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// A reply that comes after the screen is left or rotated is dropped.
						if (!isAdded()) {
							return;
						}
						closePd();
						List<Model_NearByPlace> list = ResponseParser
								.mParserTxtSearchResponse(new LatLng(lat, lng),
										response);
						if (list != null && list.size() > 0) {
							DataHolder.getInstance().setNearPlaces(list);
							startActivity(new Intent(getActivity(),
									ActivityPlaces.class));
						} else {
							Global.showToast(" No data found");
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (!isAdded()) {
							return;
						}
						closePd();
						Global.showToastOpt(" resopnse error");

					}
				});
			} else {
				Global.showToastOpt("location not found");
			}
		}
	}

	private void showPd() {
		// The isShowing check stops a second tap before the reply arrives from showing the dialog
		// again.
		if (pd != null && !pd.isShowing()) {
			pd.show();
		}
	}

	private void closePd() {
		if (pd != null) {
			pd.dismiss();
		}
	}

	private void customeSearch() {
		String keyword = txtSearch.getText().toString();
		if (keyword != null && !keyword.isEmpty()) {
			searchPlaces(keyword, null);
		} else {
			Global.showToast("Enter place name");
		}
	}

	private void initViews(View v) {
		lv = (GridView) v.findViewById(R.id.lv);

		// Both views are looked up on the activity, so its layout must contain imgSorting and
		// txtSearch or setting the click listener below fails.
		imgSearch = (ImageView) getActivity().findViewById(R.id.imgSorting);
		txtSearch = (EditText) getActivity().findViewById(R.id.txtSearch);

		// Screens with a size class above large get two columns.
		if (Utils.getSizeScreen(getActivity()) > Constants.SIZE_LARGE) {
			lv.setNumColumns(2);
		} else {
			lv.setNumColumns(1);
		}

		imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customeSearch();
			}
		});

	}

}
