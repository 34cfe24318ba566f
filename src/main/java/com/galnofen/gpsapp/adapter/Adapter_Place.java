/*
 * Binds the shared list of nearby places into rows of the same item_category layout the categories
 * use, filling name, address and formatted distance. Every row gets one icon: the entry of
 * category_icons at the category index held in DataHolder, not one based on the row. The adapter
 * keeps the caller's list reference, so sorting that list in place and calling
 * notifyDataSetChanged is enough to redraw the rows in the new order.
 */
package com.galnofen.gpsapp.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnofen.gpsapp.R;
import com.galnofen.gpsapp.model.Model_NearByPlace;
import com.galnofen.gpsapp.utils.DataHolder;
import com.galnofen.gpsapp.utils.Utils;

import java.util.List;

public class Adapter_Place extends BaseAdapter {

	Context ctx;
	List<Model_NearByPlace> listPlaces;
	TypedArray icon;
	int drawable;

	/**
	 * The list passed in is not copied; changes made to it by the caller show on the next redraw.
	 */
	public Adapter_Place(Context c, List<Model_NearByPlace> listPlaces) {
		this.listPlaces = listPlaces;
		ctx = c;
		icon = ctx.getResources().obtainTypedArray(R.array.category_icons);

	}

	@Override
	public int getCount() {
		return listPlaces.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Holder h;

		if (v == null) {
			v = ((LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_category, null);

			h = new Holder();
			h.imgicon = (ImageView) v.findViewById(R.id.imgIcon);
			h.tvName = (TextView) v.findViewById(R.id.tvName);
			h.tvDistance = (TextView) v.findViewById(R.id.tvDistance);
			h.tvAddress = (TextView) v.findViewById(R.id.tvAddress);
			v.setTag(h);

		} else {
			h = (Holder) v.getTag();

		}
		// The index is read on every bind, so rows drawn after the selected category changes pick
		// up the new icon.
		int iconIndex = DataHolder.getInstance().getSelectedIndex();
		h.imgicon.setImageResource(icon.getResourceId(iconIndex, 0));

		h.tvName.setText(listPlaces.get(position).name);
		h.tvAddress.setText(listPlaces.get(position).formatted_address);
		h.tvDistance.setText(Utils.getDistanceWithType(listPlaces.get(position).distance));
		return v;
	}

	class Holder {
		TextView tvName, tvDistance, tvAddress;
		ImageView imgicon;
	}
}
