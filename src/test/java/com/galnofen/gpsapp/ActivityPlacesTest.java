/*
 * Checks the places list screen: its title, its row icon and its map markers for a category, a
 * label drawn on the marker bitmap, the distance unit chosen in preferences, and the order that
 * each sort choice gives. Lists come from AppTestSupport.searchCategory, which taps a category and
 * builds this screen from the intent that the tap starts. names trims each row to the place name
 * so that the sort checks compare names alone.
 */
package com.galnofen.gpsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.galnofen.gpsapp.utils.Constants;
import com.galnofen.gpsapp.utils.Preference;
import com.galnofen.gpsapp.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlacesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /**
     * Each row must contain " | ", the separator that rows puts between fields; with none, indexOf
     * gives -1 and substring throws.
     */
    private static List<String> names(ActivityPlaces places) {
        List<String> rows = AppTestSupport.rows((GridView) places.findViewById(R.id.lv));
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i).substring(0, rows.get(i).indexOf(" | ")));
        }
        return rows;
    }

    @Test
    public void showsTheCategoryItsIconAndAMapMarkerForEachPlace() throws Exception {
        ActivityPlaces places = AppTestSupport.searchCategory("gas_station");

        // The category key gas_station is shown with a space in place of the underscore.
        assertEquals("gas station", ((TextView) places.findViewById(R.id.tvTitle)).getText());
        GridView list = (GridView) places.findViewById(R.id.lv);
        // The row view is asked of the adapter directly, with no recycled view, to read the icon
        // it sets.
        ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imgIcon);
        assertEquals(R.drawable.ic_gas_station, shadowOf(icon.getDrawable()).getCreatedFromResId());

        ViewPager pager = (ViewPager) places.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        ViewGroup map = (ViewGroup) AppTestSupport.page(places, 1);
        // The whole text is one line, so the map holds exactly one marker, for the single gas
        // station found.
        assertEquals("Central Gas Station at lat/lng: (51.51,-0.14)\n", ((TextView) map.getChildAt(0)).getText().toString());
    }

    /**
     * Native graphics mode makes decoding and drawing produce real pixels, so pixel values can be
     * compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textDrawnOnTheMarkerKeepsTheMarker() {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap marker = BitmapFactory.decodeResource(app.getResources(), R.drawable.marker);
        Bitmap labelled = Utils.drawTextOnBitmap(app, "Bank", marker.getWidth(), 12);

        // Integer division picks the horizontal centre three quarters of the way down, for a 40 by
        // 60 bitmap the pixel (20, 45); the drawn text must leave that pixel unchanged.
        int x = marker.getWidth() / 2;
        int y = marker.getHeight() * 3 / 4;
        assertEquals(marker.getPixel(x, y), labelled.getPixel(x, y));
    }

    @Test
    public void showsMilesWhenSettingsChoseMiles() throws Exception {
        // Set before the search so the list is built with miles.
        Preference.setDistanceType(Constants.MILES);

        ActivityPlaces places = AppTestSupport.searchCategory("restaurant");

        // The third row is Bridge Restaurant, 0.48 Km in the default run, shown here as 0.3 Mi.
        assertEquals("Bridge Restaurant | 5 Bridge Street, London | 0.3 Mi",
                AppTestSupport.rows((GridView) places.findViewById(R.id.lv)).get(2));
    }

    @Test
    public void eachSortChoiceReordersTheList() throws Exception {
        ActivityPlaces places = AppTestSupport.searchCategory("restaurant");
        // Menu item 0 orders names A to Z, item 1 orders them Z to A, and item 2 orders by
        // distance from nearest: 0.48, 0.85, then 1.63 Km.
        List<List<String>> orders = Arrays.asList(
                Arrays.asList("Anchor Restaurant", "Bridge Restaurant", "Riverside Restaurant"),
                Arrays.asList("Riverside Restaurant", "Bridge Restaurant", "Anchor Restaurant"),
                Arrays.asList("Bridge Restaurant", "Anchor Restaurant", "Riverside Restaurant"));

        for (int choice = 0; choice < orders.size(); choice++) {
            places.findViewById(R.id.imgSorting).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // The menu item listener is called directly with the item at that index, instead of a
            // tap on the popup.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(choice));
            List<String> order = orders.get(choice);
            // The reorder can land after the click returns, so the looper runs until the names
            // match or five seconds pass, and the assert then reports any mismatch.
            AppTestSupport.idleUntil(() -> order.equals(names(places)));
            assertEquals(order, names(places));
        }
    }
}
