/*
 * Lists the nearby places held in DataHolder, re-sorts them when a "com.galnofen.gpsapp.listsort"
 * broadcast arrives, and on a tap fetches that place's details and opens ActivityDetails. Each
 * sort reorders the list instance the adapter holds, writes it back to DataHolder and notifies the
 * adapter, so the grid and the shared list stay in the same order. The receiver is unregistered in
 * onStop, so sort requests sent while the fragment is stopped are not handled.
 */
package com.galnofen.gpsapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galnofen.gpsapp.ActivityDetails;
import com.galnofen.gpsapp.R;
import com.galnofen.gpsapp.adapter.Adapter_Place;
import com.galnofen.gpsapp.model.Model_NearByPlace;
import com.galnofen.gpsapp.model.Model_PlaceDetails;
import com.galnofen.gpsapp.parser.ResponseParser;
import com.galnofen.gpsapp.placeapi.GooglePlaceApi;
import com.galnofen.gpsapp.utils.Constants;
import com.galnofen.gpsapp.utils.DataHolder;
import com.galnofen.gpsapp.utils.Global;
import com.galnofen.gpsapp.utils.Sorting;
import com.galnofen.gpsapp.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class PlaceListFragment extends Fragment {

	GridView lv;
	Adapter_Place adapter_place;
	List<Model_NearByPlace> listNearPlaces;
	GooglePlaceApi gpi;
	Handler handler;
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent with no "sort" value sorts A to Z, and a value other than the three
			// checked leaves the list as it is.
			int type = intent.getExtras().getInt("sort", Constants.AtoZ);

			if (type == Constants.AtoZ) {
				sortAtoZ();
			} else if (type == Constants.ZtoA) {
				sortZtoA();
			} else if (type == 2) {
				sortByDistance();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list, null);
		initViews(v);
		setAdapter();
		setListeners();
		registerReceiver();
		return v;
	}

	private void setAdapter() {
		// The sort methods depend on this field and the adapter holding the same list, which is
		// what lets an in-place sort show up after notifyDataSetChanged.
		listNearPlaces = DataHolder.getInstance().getNearPlaces();
		adapter_place = new Adapter_Place(getActivity(), listNearPlaces);
		lv.setAdapter(adapter_place);

	}

	/**
	 * Called from the receiver, this needs onCreateView to have run first so that listNearPlaces
	 * and adapter_place are set.
	 */
	public void sortAtoZ() {
		Sorting.sortAtoZ(listNearPlaces);
		DataHolder.getInstance().setNearPlaces(listNearPlaces);
		adapter_place.notifyDataSetChanged();
		Global.flurryMsg("sortAtoZ clicked");
	}

	public void sortZtoA() {
		Sorting.sortZtoA(listNearPlaces);
		DataHolder.getInstance().setNearPlaces(listNearPlaces);
		adapter_place.notifyDataSetChanged();

		Global.showToastOpt("notifi data sortZtoA");
		Global.flurryMsg("sortZtoA clicked");
	}

	public void sortByDistance() {
		Sorting.sortByDistance(listNearPlaces);
		DataHolder.getInstance().setNearPlaces(listNearPlaces);
		adapter_place.notifyDataSetChanged();
		Global.showToastOpt("notifi data sortByDistance");
		Global.flurryMsg("sortByDistance clicked");
	}

	private void setListeners() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Global.flurryMsg(listNearPlaces.get(position).name + " clicked");
				// The tapped row's distance goes along with the request so that the parsed details
				// carry it for DetailFragment to show.
				getPlaceDetails(listNearPlaces.get(position).distance,
						listNearPlaces.get(position).place_id);
			}
		});
	}

	private void getPlaceDetails(final double distance, String place_id) {
		if (Global.checkInternet()) {

			GooglePlaceApi gpi = new GooglePlaceApi();
			gpi.getPlaceDetails(place_id, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					// A reply that comes after the screen is left is dropped.
					if (!isAdded()) {
						return;
					}
					Global.showToastOpt(response.toString());
					List<Model_PlaceDetails> details = ResponseParser
							.mParserPlaceDetail(distance, response);
					// An empty parse result becomes null, and then no details are stored and no
					// screen opens.
					Model_PlaceDetails place_detil = details.isEmpty() ? null : details.get(0);
					// The details screen opens only when the reply parsed to an entry.
					if (place_detil != null) {
						DataHolder.getInstance().setPlaceDetail(place_detil);
						startActivity(new Intent(getActivity(),
								ActivityDetails.class));
					}

				}
			}, new Response.ErrorListener() {

				// A failed request is ignored: nothing is shown and no screen opens.
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
		}
	}

	private void initViews(View v) {
		lv = (GridView) v.findViewById(R.id.lv);
		// The same column rule as the category grid: two columns above the large size class, one
		// otherwise.
		if (Utils.getSizeScreen(getActivity()) > Constants.SIZE_LARGE) {
			lv.setNumColumns(2);
		} else {
			lv.setNumColumns(1);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		registerReceiver();
	}

	@Override
	public void onStop() {
		super.onStop();
		getActivity().unregisterReceiver(receiver);
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galnofen.gpsapp.listsort");
		filter.setPriority(999);
		getActivity().registerReceiver(receiver, filter);
	}

}
