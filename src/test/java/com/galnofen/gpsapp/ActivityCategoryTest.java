/*
 * Drives the category screen under Robolectric against the local places server and location fix
 * from AppTestSupport.setUp, checking the grid, the ad log, category taps, keyword searches and
 * the failure paths. Each test builds a fresh screen in setUp. Replies come through the app's
 * Volley queue and show up on the main looper, so every check that depends on them waits through
 * AppTestSupport's idleUntil, nextStarted, nextToast or answered helpers. The failure tests assert
 * that no activity starts and, where they check it, that no dialog opens.
 */
package com.galnofen.gpsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.galnofen.gpsapp.utils.DataHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityCategoryTest {

    /**
     * Kept so a test can take the screen through pause, stop and destroy itself.
     */
    ActivityController<ActivityCategory> controller;
    ActivityCategory screen;

    @Before
    public void setUp() throws Exception {
        // Runs first so that places.url and the last known location are set before the screen is
        // created.
        AppTestSupport.setUp();
        controller = Robolectric.buildActivity(ActivityCategory.class).setup();
        screen = controller.get();
    }

    /**
     * On this screen the typed keyword is submitted by clicking the view with id imgSorting.
     */
    private void search(String keyword) {
        ((EditText) screen.findViewById(R.id.txtSearch)).setText(keyword);
        screen.findViewById(R.id.imgSorting).performClick();
    }

    @Test
    public void showsEveryCategoryAndTheAd() throws Exception {
        GridView grid = (GridView) screen.findViewById(R.id.lv);

        // rows joins only the visible, non-empty name, address and distance fields, so each
        // category row reduces to its label, and the list must equal the string array in order.
        assertEquals(Arrays.asList(screen.getResources().getStringArray(R.array.category_places)),
                AppTestSupport.rows(grid));
        assertEquals(1, grid.getNumColumns());
        // The ad log may appear only after queued main-looper work, so the test waits for it
        // before checking that there is exactly one entry.
        AppTestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void aTapOnACategoryOpensItsPlacesWithinTheRadius() throws Exception {
        ActivityPlaces places = AppTestSupport.searchCategory("restaurant");

        assertEquals("restaurant", DataHolder.getInstance().getSelectedCategory());
        // Rows are expected in this order, which is not nearest first: 1.63, 0.85, then 0.48 Km.
        assertEquals(Arrays.asList(
                "Riverside Restaurant | 1 River Walk, London | 1.63 Km",
                "Anchor Restaurant | 22 Dock Road, London | 0.85 Km",
                "Bridge Restaurant | 5 Bridge Street, London | 0.48 Km"),
                AppTestSupport.rows((GridView) places.findViewById(R.id.lv)));
    }

    @Test
    public void aKeywordSearchesWithNoType() throws Exception {
        search("station");

        // The places screen is built from the intent that the category screen starts, once that
        // intent has been started.
        ActivityPlaces places = Robolectric.buildActivity(ActivityPlaces.class,
                AppTestSupport.nextStarted(screen)).setup().get();
        // The expected rows are different kinds of place that share only the keyword, as a search
        // sent without a type returns.
        assertEquals(Arrays.asList(
                "Station ATM | Station Forecourt, London | 0.17 Km",
                "Central Gas Station | 77 Ring Road, London | 1.49 Km",
                "Westside Police Station | 15 West Road, London | 0.96 Km"),
                AppTestSupport.rows((GridView) places.findViewById(R.id.lv)));
    }

    @Test
    public void anEmptyBoxAsksForAName() throws Exception {
        search("");

        // An empty keyword yields only a toast, and no dialog is expected.
        assertEquals("Enter place name", AppTestSupport.nextToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSearchThatFindsNothingOpensNothing() throws Exception {
        search("zoo");

        // The expected text keeps its leading space, since assertEquals compares strings exactly.
        assertEquals(" No data found", AppTestSupport.nextToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void leavingWhileASearchLoadsOpensNothing() throws Exception {
        GridView grid = (GridView) screen.findViewById(R.id.lv);
        // The tap and the destroy run in one step before the looper is idled, so the reply to the
        // request the tap sends is handled only after the screen is gone; answered then waits for
        // that request to finish.
        AppTestSupport.answered(() -> {
            grid.performItemClick(grid.getChildAt(7), 7, 7);
            controller.pause().stop().destroy();
        });

        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withNoNetworkATapAsksNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every known network is replaced by a disconnected one, so any connectivity check the app
        // makes finds no network.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, false,
                    NetworkInfo.State.DISCONNECTED));
        }
        GridView grid = (GridView) screen.findViewById(R.id.lv);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // With no network the tap yields only a toast: no dialog and no started activity.
        assertEquals("Internet not connected", AppTestSupport.nextToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
