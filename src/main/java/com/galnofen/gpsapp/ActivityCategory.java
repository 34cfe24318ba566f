/*
 * Shows the start screen: a one-page pager holding a category list, a settings icon, and a
 * full-screen StartApp ad. onCreate initialises the ad SDK, inflates the layout, looks up views in
 * initViews, then wires the pager and tab indicator in setAdapter. setAdapter needs the views from
 * initViews, so the two calls must stay in that order. The ad loads asynchronously and is shown
 * from its callback.
 */
package com.galnofen.gpsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.galnofen.gpsapp.fragment.CategoryListFragment;
import com.galnofen.gpsapp.utils.Utils;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ActivityCategory extends SherlockFragmentActivity implements View.OnClickListener {

    /**
     * Page titles. getCount returns this array's length, so it must match the size of the list
     * built by getFragmentList.
     */
    private static final String[] CONTENT = {"List"};
    FragmentAdapter adapter;

    ViewPager pager;
    EditText txtSearch;
    TabPageIndicator indicator;
    ImageView imgSettings, imgSortings;
    private StartAppAd startAppAd;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this, getString(R.string.startapp_devid), getString(R.string.startapp_appid), true);
        setContentView(R.layout.activity_category);

        initViews();
        setAdapter();
        if (startAppAd == null) {
            startAppAd = new StartAppAd(this);
        }

        // Show the ad only if the app is still in the foreground when it arrives
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if (Utils.isCurrentTaskInForground(ActivityCategory.this)) {
                    startAppAd.showAd();
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }

    private void setAdapter() {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        imgSettings = (ImageView) findViewById(R.id.imgSetting);
        imgSortings = (ImageView) findViewById(R.id.imgSorting);
        txtSearch = (EditText) findViewById(R.id.txtSearch);

        // With only one page, the tab strip is hidden.
        indicator.setVisibility(View.GONE);

        // Only the settings icon gets this listener, so onClick handles just that view.
        imgSettings.setOnClickListener(this);
    }

    private List<Fragment> getFragmentList() {
        CategoryListFragment categoryFragment = new CategoryListFragment();

        List<Fragment> lst = new ArrayList<Fragment>();
        lst.add(categoryFragment);

        return lst;
    }

    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment list on each call and returns the entry at position.
            // FragmentPagerAdapter calls this only when it has no stored fragment for that page.
            return getFragmentList().get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range. With a single title every position maps to 0,
            // giving "LIST".
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }

    public void onClick(View v) {
        if (imgSettings == v) {
            startActivity(new Intent(this, Settings.class));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
