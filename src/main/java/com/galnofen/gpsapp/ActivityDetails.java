/*
 * Shows one selected place on two swipeable pages, a detail page and a map page. It reuses the
 * category screen's layout with the search field, sort icon and settings icon hidden. onCreate
 * looks up the views, then attaches a FragmentPagerAdapter and points the tab indicator at the
 * pager. Flurry sessions are opened in onStart and closed in onStop.
 */
package com.galnofen.gpsapp;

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
import com.galnofen.gpsapp.fragment.DetailFragment;
import com.galnofen.gpsapp.fragment.MapFragmentDetail;
import com.galnofen.gpsapp.utils.Global;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetails extends SherlockFragmentActivity {

    /**
     * Tab titles in page order. getCount returns this length, so it must match the two fragments
     * from getFragmentList.
     */
    private static final String[] CONTENT = {"Detail", "Map View"};
    FragmentAdapter adapter;

    ViewPager pager;
    EditText txtSearch;
    TabPageIndicator indicator;
    ImageView imgSorting, imgSetting;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_category);

        initViews();
        setAdapter();


    }

    private void setAdapter() {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        imgSorting = (ImageView) findViewById(R.id.imgSorting);
        imgSetting = (ImageView) findViewById(R.id.imgSetting);

        txtSearch.setVisibility(View.GONE);
        imgSorting.setVisibility(View.GONE);
        imgSetting.setVisibility(View.GONE);
        // Gap in pixels between pages while swiping.
        pager.setPageMargin(15);
    }

    private List<Fragment> getFragmentList() {
        DetailFragment detailFragment = new DetailFragment();
        MapFragmentDetail mapFragment = new MapFragmentDetail();

        List<Fragment> lst = new ArrayList<Fragment>();
        lst.add(detailFragment);
        lst.add(mapFragment);

        return lst;
    }

    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh detail and map fragment are built on each call, and the one at position is
            // returned: 0 for detail, 1 for map.
            return getFragmentList().get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, position 1 gives 1 % 2 = 1, so the tab reads "MAP VIEW".
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }

    @Override
    protected void onStart() {
        // Session tracking starts before super.onStart and ends after super.onStop, bracketing the
        // time the screen is visible.
        Global.startFlurry(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Global.endFlurry(this);
    }


}
