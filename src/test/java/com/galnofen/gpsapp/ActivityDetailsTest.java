/*
 * Opens a place's details from the restaurant list and checks both the detail page and the map
 * page. It then checks that a details reply that does not parse, or one handled after the list
 * screen is destroyed, starts no activity.
 */
package com.galnofen.gpsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /**
     * Reads a text field of the page view by id; the cast fails if that view is not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aTapOnAPlaceShowsItsDetailsAndItsMarker() throws Exception {
        ActivityPlaces places = AppTestSupport.searchCategory("restaurant");
        GridView list = (GridView) places.findViewById(R.id.lv);
        // Position 1 is Anchor Restaurant, the second row of the restaurant list.
        list.performItemClick(list.getChildAt(1), 1, 1);

        ActivityDetails details = Robolectric.buildActivity(ActivityDetails.class,
                AppTestSupport.nextStarted(places)).setup().get();
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        View detail = AppTestSupport.page(details, 0);
        assertEquals("Anchor Restaurant", text(detail, R.id.tvTitle));
        assertEquals("22 Dock Road, London", text(detail, R.id.tvAddress));
        assertEquals("Contact : 020 7000 0002", text(detail, R.id.tvPhone));
        // The distance matches the 0.85 Km shown for this place in the list.
        assertEquals("Distance : 0.85 Km", text(detail, R.id.tvDistance));
        assertEquals("Website : http://anchor.example", text(detail, R.id.tvWebsite));
        assertEquals("3.9", text(detail, R.id.tvRating));
        // The bar's rating is a float, so it is compared with a small tolerance.
        assertEquals(3.9f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01f);

        pager.setCurrentItem(1);
        // The map page is the pager's second page; MapFragmentDetail puts one marker on it for the
        // stored place, and the text of the page's first child names that marker with its
        // position.
        ViewGroup map = (ViewGroup) AppTestSupport.page(details, 1);
        assertEquals("Anchor Restaurant at lat/lng: (51.496,-0.115)\n",
                ((TextView) map.getChildAt(0)).getText().toString());
    }

    @Test
    public void detailsThatDoNotParseOrComeAfterLeavingOpenNothing() throws Exception {
        ActivityPlaces places = AppTestSupport.searchCategory("pharmacy");
        GridView list = (GridView) places.findViewById(R.id.lv);
        // The second row of the pharmacy list leads to details that do not parse, so no activity
        // starts once that request finishes.
        AppTestSupport.answered(() -> list.performItemClick(list.getChildAt(1), 1, 1));
        assertNull(shadowOf(places).getNextStartedActivity());

        // A second places screen, built without an intent, is tapped and destroyed in one step, so
        // its details reply arrives after the screen is gone.
        ActivityController<ActivityPlaces> left = Robolectric.buildActivity(ActivityPlaces.class).setup();
        GridView rows = (GridView) left.get().findViewById(R.id.lv);
        AppTestSupport.answered(() -> {
            rows.performItemClick(rows.getChildAt(0), 0, 0);
            left.pause().stop().destroy();
        });
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
