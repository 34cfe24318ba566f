/*
 * Supplies the category grid from two parallel resources, a name array and an icon typed array,
 * both read at the same position. Each row reuses the item_category layout, hides its name and
 * address views, and shows the category name in the distance text view beside its icon. Row views
 * are recycled through a Holder kept in the view's tag.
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

public class Adapter_Category extends BaseAdapter {

	Context ctx;
	String[] ar;
	TypedArray ar_icon;

	/**
	 * ar_name and ar_icon must line up by index, because getCount follows the names and getView
	 * reads the icon at the same position.
	 */
	public Adapter_Category(Context c, String[] ar_name, TypedArray ar_icon) {
		ctx = c;
		this.ar_icon = ar_icon;
		ar = ar_name;
	}

	@Override
	public int getCount() {
		return ar.length;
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
		// The Holder is built only when a row is first inflated; a recycled row brings its Holder
		// back through the tag, so the view lookups are not repeated.
		if (v == null) {
			v = ((LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_category, null);
			h = new Holder();

			h.imgicon = (ImageView) v.findViewById(R.id.imgIcon);
			h.tvName = (TextView) v.findViewById(R.id.tvName);
			h.tvDistance = (TextView) v.findViewById(R.id.tvDistance);
			h.tvAddress = (TextView) v.findViewById(R.id.tvAddress);
			h.tvDistance.setTextSize(ctx.getResources().getDimension(
					R.dimen.text_size_medium));
			v.setTag(h);
		} else {
			h = (Holder) v.getTag();
		}
		// INVISIBLE rather than GONE keeps the space of the hidden views in the row layout.
		h.tvAddress.setVisibility(View.INVISIBLE);
		h.tvName.setVisibility(View.INVISIBLE);

		h.imgicon.setImageResource(ar_icon.getResourceId(position, 0));
		h.tvDistance.setText(ar[position]);
		return v;
	}

	class Holder {
		TextView tvName, tvDistance, tvAddress;
		ImageView imgicon;

	}

}
