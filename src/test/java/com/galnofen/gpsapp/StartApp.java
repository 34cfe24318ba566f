package com.galnofen.gpsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, run by the README's start command and kept out of the test run: the host's part
 * only. It starts the places stand-in, gives the device a fix, launches the launcher activity,
 * follows the intent it starts after the splash and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.setUp();
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, not from a class named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        System.out.println("Showing " + splash.getLocalClassName() + ", waiting out the splash");
        // nextStarted waits at most five seconds, so a splash time longer than that leaves next
        // null.
        Activity next = open(AppTestSupport.nextStarted(splash));
        System.out.println("Showing " + next.getLocalClassName() + ":");
        print(next.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden view prints nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // GridView and EditText are tested before ViewGroup and TextView, because they are
        // subclasses of those.
        if (view instanceof GridView) {
            for (String row : AppTestSupport.rows((GridView) view)) {
                System.out.println("  [" + row + "]");
            }
        } else if (view instanceof EditText) {
            System.out.println("  search box: " + ((EditText) view).getHint());
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("  button: " + view.getContentDescription());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
