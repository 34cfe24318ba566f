package com.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue; Global.onCreate calls init before any request.
 */
public class MyVolley {

	/**
	 * Null until init runs; calling init again replaces the queue, and requests already added stay
	 * on the old one.
	 */
	private static RequestQueue mRequestQueue;

	private MyVolley() {
	}

	public static void init(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
	}

	public static RequestQueue getRequestQueue() {
		return mRequestQueue;
	}
}
