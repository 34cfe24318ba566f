/*
 * Application subclass that sets up shared services at process start and exposes static helpers
 * for toasts, analytics and connectivity. onCreate stores the application context in a static
 * field before anything else, since showToast and checkInternet use it; init then starts the
 * Volley wrapper, Preference and the analytics agent.
 */
package com.galnofen.gpsapp.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.galnofen.gpsapp.R;
import com.flurry.android.FlurryAgent;
import com.volley.toolbox.MyVolley;

public class Global extends Application{

	private static boolean isShow = false;
	private static Context c;
	@Override
	public void onCreate() {
		super.onCreate();
		c = getApplicationContext();
		init();
		// An uncaught exception on any thread is logged by its message only, and then the process
		// ends with exit code 0.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e("MyApplication", String.valueOf(ex.getMessage()));
                System.exit(0);
            }
        });
	}
	public static void showToast(String msg){
		Toast.makeText(c, msg, 5000).show();
	}
	
	/**
	 * Shows nothing unless isShow is true.
	 */
	public static void showToastOpt(String msg){
		if(isShow){
			Toast.makeText(c, msg, 2000).show();
		}
	}
	
	private void init(){
		MyVolley.init(c);
		Preference.init(c);
		FlurryAgent.init(c, getString(R.string.flurry_id));
		
	}
	
	public static void flurryMsg(String tag){
		FlurryAgent.onPageView();
	    FlurryAgent.logEvent(tag);
	}
	
	
	/**
	 * Pair with endFlurry, using the same context, to bracket a session.
	 */
	public static void startFlurry(Context c) {
	     FlurryAgent.onStartSession(c, c.getString(R.string.flurry_id));
	}

	public static void endFlurry(Context c) {
	     FlurryAgent.onEndSession(c);
	}
	
	/**
	 * Returns true at the first network reported CONNECTED; with no manager, no networks or none
	 * connected, it shows a toast and returns false.
	 */
	public static boolean checkInternet(){
        ConnectivityManager conManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(conManager!=null) {
            NetworkInfo[] AllNetwork =  conManager.getAllNetworkInfo();
            if(AllNetwork != null) {
                for (int i = 0; i < AllNetwork.length; i++) {
                    if (AllNetwork[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        showToast("Internet not connected");
        return false;
    }
}
