/*
 * Static helpers for logging under one tag, screen-size bucketing, distance text in the user's
 * unit, drawing text onto bitmaps and a foreground check. getDistanceWithType reads the unit from
 * Preference, so Preference.init must already have run.
 */
package com.galnofen.gpsapp.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.galnofen.gpsapp.R;
import com.galnofen.gpsapp.placeapi.GooglePlaceApi;

import java.util.List;

public class Utils {

	 private static final String TAG = "app_logger";
	 /**
	  * Drops null messages rather than passing them to Log.d.
	  */
	 public static void logs(String msg){ 
			if(msg!=null) {
				Log.d(TAG, msg);
              }
		 }
		 
		 public static void logs_e(String msg){
			 Log.e(TAG, msg);
		 }
		 
		 
		 /**
		  * Masks screenLayout down to its size bits and maps each bucket to a SIZE_ constant, e.g.
		  * a large screen gives SIZE_LARGE (3); an undefined size keeps SIZE_SMALL.
		  */
		 public static int getSizeScreen(Context context) {
				int sizenow = Constants.SIZE_SMALL;
			
				if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					sizenow = Constants.SIZE_LARGE;
					
	            } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
	            	sizenow = Constants.SIZE_NORMAL;
	            		            	
	            } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
	            	sizenow = Constants.SIZE_SMALL;
	            
	            } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
	            	sizenow =  Constants.SIZE_X_LARGE;
		        
	            }
				return sizenow;
			}

			
	
	/**
	 * Treats distance as kilometres. In miles mode it multiplies by 0.62 and passes the product to
	 * GooglePlaceApi.round with 2, so 10 gives 6.2 before rounding; otherwise the raw double is
	 * printed, e.g. "1.5 Km".
	 */
	public static String getDistanceWithType(double distance){
		String dis;
        if(Preference.getDistanceType() == Constants.MILES){
        	dis = GooglePlaceApi.round(distance * 0.62,2) + " Mi";
        }else {
        	dis = distance + " Km";
        }
        return dis;
    }

	/**
	 * Renders black text, centered within textWidth, on a new bitmap as tall as the laid-out text,
	 * over a red background filled by drawPaint; RGB_565 has no alpha, so the result is fully
	 * opaque.
	 */
	public static Bitmap drawText(String text,int textWidth, int textSize) {
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);

		// Spacing multiplier 1.0 and extra 0 keep default line spacing; false omits font padding.
		StaticLayout mTextLayout = new StaticLayout(text, textPaint,	textWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

		// Create bitmap and canvas to draw to
		Bitmap b = Bitmap.createBitmap(textWidth, mTextLayout.getHeight(),Bitmap.Config.RGB_565);

		Canvas c = new Canvas(b);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		paint.setShadowLayer(10.0f, 10.0f, 10.0f, Color.BLACK);

		c.drawPaint(paint);
		// Draw text
		c.save();
		// A zero translation keeps the layout at the top-left; save and restore leave the canvas
		// state as it was around the draw.
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();

		return b;
	}
	
	/**
	 * Draws the same centered text layout onto a copy of the marker drawable and returns that
	 * copy; text wider or taller than the marker is cut off at its edges.
	 */
	public static Bitmap drawTextOnBitmap(Context ctx,String text,int textWidth, int textSize) {
		
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);

		StaticLayout mTextLayout = new StaticLayout(text, textPaint,	textWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

		// Create bitmap and canvas to draw to
		Bitmap b = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.marker);
		// A Canvas needs a mutable bitmap, hence the ARGB_8888 copy.
		Bitmap bmp = b.copy(Bitmap.Config.ARGB_8888, true);

		Canvas c = new Canvas(bmp);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		// A clear fill keeps the marker under the text.
		paint.setColor(Color.TRANSPARENT);

		c.drawPaint(paint);
		// Draw text
		c.save();
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();

		return bmp;
	}
	
	/**
	 * Writes up to 10 characters in white onto a copy of the given drawable; longer text is cut,
	 * so "Supermarket Central" becomes "Supermarke..". Returns null if anything fails, such as a
	 * resource that cannot be decoded.
	 */
	public static Bitmap drawTextToBitmap(Context mContext, int resourceId,  String mText) {
	    Bitmap bitmap = null;
	    try {
	    	
	    	if(mText.length()>10){
	    		mText = mText.substring(0, 10) + "..";
	    	}
	        Resources resources = mContext.getResources();
	        // Density scales the 14-unit text size, so density 2.0 gives 28 px.
	        float scale = resources.getDisplayMetrics().density;
	        bitmap = BitmapFactory.decodeResource(resources, resourceId);

	        Bitmap.Config bitmapConfig =
	            bitmap.getConfig();
	        // set default bitmap config if none
	        if(bitmapConfig == null) {
	            bitmapConfig = Bitmap.Config.ARGB_8888;
	        }
	        // resource bitmaps are immutable, so we need to convert it to a mutable one
	        bitmap = bitmap.copy(bitmapConfig, true);

	        Canvas canvas = new Canvas(bitmap);
	        // new antialiased Paint
	        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        // text color
	        paint.setColor(Color.WHITE);
	        // text size in pixels
	        paint.setTextSize((int) (14 * scale));
	        // text shadow
	        paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

	        // draw text onto the Canvas
	        // Text starts at one sixth of the width, with its baseline at half the height.
	        canvas.drawText(mText, bitmap.getWidth()/6, bitmap.getHeight()/2, paint);

	    } catch (Exception e) {
	        return null;
	    }

	    return bitmap;
	}
	
	/**
	 * Scans running processes for one named exactly like the package and marked foreground;
	 * processes with any other name, such as a suffixed service process, are ignored, and no match
	 * gives false.
	 */
	public static boolean isCurrentTaskInForground(Context c){
		ActivityManager activityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);

		final List<RunningAppProcessInfo> taskInfoList = activityManager.getRunningAppProcesses();
		boolean isInForground = false;
		for (RunningAppProcessInfo info : taskInfoList) {
			if (info.processName.equals(c.getApplicationContext().getPackageName())) {
				if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					// This app is in the foreground
					isInForground = true;
				}
			}

		}
		return isInForground;
	}
}
