package com.galnofen.gpsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.volley.toolbox.MyVolley;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import places.PlacesServer;

/**
 * The host's part in the tests: the places stand-in on 127.0.0.1, a location fix, and waiting for
 * what the app does on its main looper.
 */
final class AppTestSupport {

    static final double LAT = 51.5007;
    static final double LNG = -0.1246;
    /**
     * Static, so one server is shared by every test in the JVM and is never stopped.
     */
    private static PlacesServer server;

    private AppTestSupport() {
    }

    /** Starts the places stand-in once, points places.url at it and gives the device a fix. */
    static void setUp() throws Exception {
        if (server == null) {
            server = PlacesServer.start();
        }
        // Set on every setUp, because GooglePlaceApi reads it each time it builds an address.
        System.setProperty("places.url", server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        ShadowLocationManager locations = shadowOf(
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Every distance the tests expect is measured from this fix at LAT, LNG.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Idles once before the first check, so queued work runs even when the condition already
        // holds.
        shadowOf(Looper.getMainLooper()).idle();
        // On timeout it returns without failing; the caller's assertion then fails.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Takes the step, then runs the main looper until the Places request it makes is handled. */
    static void answered(Runnable step) throws InterruptedException {
        // An array, so the lambda can set it.
        final boolean[] handled = new boolean[1];
        // Added before the step, so a request that finishes at once is still seen; it is never
        // removed.
        MyVolley.getRequestQueue().addRequestFinishedListener(request -> handled[0] = true);
        step.run();
        idleUntil(() -> handled[0]);
    }

    /** The next activity that this one starts, waited for. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so it is kept in started instead
        // of being asked for again.
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The next toast, waited for. */
    static String nextToast() throws InterruptedException {
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // Returns the latest toast, which need not be the one the step made.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the category with that name on the category screen and opens the places it finds. */
    static ActivityPlaces searchCategory(String category) throws InterruptedException {
        ActivityCategory screen = Robolectric.buildActivity(ActivityCategory.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.lv);
        // A name missing from the grid gives -1, so getChildAt returns null.
        int position = rows(grid).indexOf(category);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Robolectric.buildActivity(ActivityPlaces.class, nextStarted(screen)).setup().get();
    }

    /** The view of the pager's page at that index, as the activity's pager adapter made it. */
    static View page(FragmentActivity screen, int index) {
        // This is FragmentPagerAdapter's tag for a page; with another adapter, or a page not yet
        // created, findFragmentByTag gives null.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
    }

    /** The rows of a list as they show: name, address and distance, blanks and hidden ones left out. */
    static List<String> rows(GridView grid) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            StringBuilder text = new StringBuilder();
            for (int id : new int[] {R.id.tvName, R.id.tvAddress, R.id.tvDistance}) {
                TextView field = (TextView) row.findViewById(id);
                // Hidden and empty fields are dropped, so a row with no address has only two
                // parts.
                if (field.getVisibility() == View.VISIBLE && field.length() > 0) {
                    text.append(text.length() > 0 ? " | " : "").append(field.getText());
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }
}
