/*
 * Stand-in for the StartApp ad SDK's interstitial: loadAd hands the listener a received ad on the
 * main thread, and showAd logs that it would show it.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StartAppAd {

	private final Context context;

	public StartAppAd(Context context) {
		this.context = context;
	}

	/**
	 * Always succeeds; onFailedToReceiveAd is never called here.
	 */
	public void loadAd(final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onReceiveAd(new Ad());
			}
		});
	}

	public void showAd() {
		Log.i("StartAppAd", "would show an interstitial over " + context.getClass().getSimpleName());
	}
}
