/*
 * Stand-in for the StartApp ad SDK (not a served package): it only logs what it would set up.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {

	private StartAppSDK() {
	}

	public static void init(Context context, String devId, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init dev " + devId + " app " + appId + " return ads " + returnAds);
	}
}
