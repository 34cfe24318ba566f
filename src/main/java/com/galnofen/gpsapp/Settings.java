/*
 * Settings screen for the search radius, distance type and travel type, each written to Preference
 * as soon as the user changes it. The radius comes from a seek bar whose value is saved and
 * displayed on every change. The two types are picked in single-choice dialogs that store the
 * chosen index. The dialog labels are loaded in onCreate, before any dialog can open.
 */
package com.galnofen.gpsapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnofen.gpsapp.utils.Global;
import com.galnofen.gpsapp.utils.Preference;

public class Settings extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    LinearLayout layDistance, layTravel;
    SeekBar seekBar;
    TextView tvCurrentRadius;
    /**
     * Dialog labels. The stored type is an index into these arrays.
     */
    String[] ar_distance, ar_travel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        ar_distance = getResources().getStringArray(R.array.distance_type);
        ar_travel = getResources().getStringArray(R.array.travel_type);
        initViews();
        setDefaultValues();


    }

    private void setDefaultValues() {
        // For example, a saved radius of 1500 shows "1500 Meters".
        tvCurrentRadius.setText(Preference.getRadius() + " Meters");
        // The listener is already registered, so if this changes the bar's progress,
        // onProgressChanged fires and stores the same value again.
        seekBar.setProgress(Preference.getRadius());
    }

    private void initViews() {
        layDistance = (LinearLayout) findViewById(R.id.layDistance);
        layTravel = (LinearLayout) findViewById(R.id.layTravel);

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        tvCurrentRadius = (TextView) findViewById(R.id.tvCurrentRadius);

        layDistance.setOnClickListener(this);
        layTravel.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (layDistance == v) {
            Global.flurryMsg("distance setting clicked");
            distance_dialog();

        } else if (layTravel == v) {
            Global.flurryMsg("traverl type clicked");
            travel_dialog();
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Saves on every step, whether from the user or from code, so nothing needs saving on
        // exit.
        Preference.setRadius(progress);
        tvCurrentRadius.setText(progress + " Meters");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void distance_dialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Distance Type");

        // The saved index is preselected. Tapping an item stores its index and closes the dialog
        // at once, with no confirm step.
        dialog.setSingleChoiceItems(ar_distance, Preference.getDistanceType(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Preference.setDistanceType(which);
                dialog.dismiss();
            }
        });

        // An empty handler still lets the button close the dialog, leaving the stored type
        // unchanged.
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        dialog.show();
    }

    private void travel_dialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Travel Type");

        // Same pattern as the distance dialog, storing an index into ar_travel.
        dialog.setSingleChoiceItems(ar_travel, Preference.getTravelType(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Preference.setTravelType(which);
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        dialog.show();
    }

    @Override
    protected void onStart() {
        // The Flurry session brackets the visible period of this screen.
        Global.startFlurry(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Global.endFlurry(this);
    }
}
