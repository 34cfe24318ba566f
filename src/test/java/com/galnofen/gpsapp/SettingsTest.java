/*
 * Opens the settings screen through the category screen's settings button. It checks that the
 * radius seek bar and the distance and travel dialogs save their values to Preference, and that
 * analytics log a session and an event.
 */
package com.galnofen.gpsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnofen.gpsapp.utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    ActivityController<Settings> controller;
    Settings settings;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        ActivityCategory category = Robolectric.buildActivity(ActivityCategory.class).setup().get();
        // Settings is built from the intent that this click starts, not from a bare intent.
        category.findViewById(R.id.imgSetting).performClick();
        controller = Robolectric.buildActivity(Settings.class,
                AppTestSupport.nextStarted(category)).setup();
        settings = controller.get();
    }

    @Test
    public void theSeekBarSavesTheRadiusThatTheSearchUses() throws Exception {
        TextView radius = (TextView) settings.findViewById(R.id.tvCurrentRadius);
        // 2000 is the radius before any change in this run.
        assertEquals("2000 Meters", radius.getText().toString());

        ((SeekBar) settings.findViewById(R.id.seekBar)).setProgress(5000);

        assertEquals("5000 Meters", radius.getText().toString());
        // Old Mill Restaurant is 3.26 Km away, that is 3260 meters: beyond the 2000 meter default
        // but within 5000, so it appears only if the search uses the saved radius.
        assertEquals(5000, Preference.getRadius());
        ActivityPlaces places = AppTestSupport.searchCategory("restaurant");
        assertTrue(AppTestSupport.rows((GridView) places.findViewById(R.id.lv))
                .contains("Old Mill Restaurant | 90 Mill Lane, London | 3.26 Km"));
    }

    @Test
    public void eachDialogSavesTheChosenIndex() {
        settings.findViewById(R.id.layDistance).performClick();
        // Item indices are saved as they are: 1 for distance and 2 for travel.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settings.findViewById(R.id.layTravel).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        assertEquals(1, Preference.getDistanceType());
        assertEquals(2, Preference.getTravelType());
    }

    @Test
    public void analyticsFollowTheScreenAndItsEvents() {
        settings.findViewById(R.id.layDistance).performClick();
        // Pausing and stopping the screen is what must produce the end session line.
        controller.pause().stop();

        // The joined log is passed as the assertion message so that a failure shows what was
        // logged.
        String log = ShadowLog.getLogsForTag("FlurryAgent").toString();
        assertTrue(log, log.contains("start session Settings"));
        assertTrue(log, log.contains("event distance setting clicked"));
        assertTrue(log, log.contains("end session Settings"));
    }
}
