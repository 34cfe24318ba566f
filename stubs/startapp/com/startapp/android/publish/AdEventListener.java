/*
 * Stand-in for the StartApp ad SDK: told when an ad arrives or fails to.
 */
package com.startapp.android.publish;

public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
