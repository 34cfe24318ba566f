/*
 * Lists the places of the category chosen earlier, with a list page and a map page in a pager, and
 * lets the user pick a sort order or open settings. The header title is read from the shared
 * DataHolder, so the selected category must be set before this screen starts. Choosing a sort
 * entry in the popup menu sends a broadcast carrying the order instead of calling a fragment
 * directly.
 */
package com.galnofen.gpsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.galnofen.gpsapp.fragment.MapFragmentPlaces;
import com.galnofen.gpsapp.fragment.PlaceListFragment;
import com.galnofen.gpsapp.utils.Constants;
import com.galnofen.gpsapp.utils.DataHolder;
import com.galnofen.gpsapp.utils.Global;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ActivityPlaces extends SherlockFragmentActivity implements View.OnClickListener {

    private static final String[] CONTENT = {"List", "Map"};
    FragmentAdapter adapter;
    /**
     * Holds the list page. It is assigned a new instance each time getFragmentList runs.
     */
    PlaceListFragment listFragment;

    ViewPager pager;
    EditText txtSearch;
    TabPageIndicator indicator;
    TextView tvTitle;
    ImageView imgSort, imgSettings;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_category);

        initViews();
        setAdapter();

        // Shows the category name stored by an earlier screen as the header.
        tvTitle.setText(DataHolder.getInstance().getSelectedCategory());
    }

    private void setAdapter() {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        imgSort = (ImageView) findViewById(R.id.imgSorting);
        imgSettings = (ImageView) findViewById(R.id.imgSetting);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        pager.setPageMargin(15);
        txtSearch.setVisibility(View.GONE);
        // This screen swaps the shared layout's search field for a title.
        tvTitle.setVisibility(View.VISIBLE);

        imgSort.setOnClickListener(this);
        imgSettings.setOnClickListener(this);
        // Reuses the sorting icon slot, giving it the sort drawable.
        imgSort.setImageResource(R.drawable.sort);
    }

    private List<Fragment> getFragmentList() {
        listFragment = new PlaceListFragment();
        MapFragmentPlaces mapFragment = new MapFragmentPlaces();

        List<Fragment> lst = new ArrayList<Fragment>();
        lst.add(listFragment);
        lst.add(mapFragment);

        return lst;
    }

    class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds both fragments on each call and returns the one at position: 0 for the list,
            // 1 for the map.
            return getFragmentList().get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }



    public void onClick(View v) {
        if (v == imgSort) {
            popUpMenu(imgSort);

        } else if (v == imgSettings) {
            startActivity(new Intent(this, Settings.class));
        }

    }

    public void popUpMenu(View anchor) {
        PopupMenu popup = new PopupMenu(getBaseContext(), anchor);

        // Each entry gets item id i, its index in menuItemsArray.
        for (int i = 0; i < Constants.menuItemsArray.length; i++) {
            popup.getMenu().add(0, i, 0, Constants.menuItemsArray[i]);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The choice is matched by title, not by item id. Entry 0 sends Constants.AtoZ,
                // entry 1 sends Constants.ZtoA, and entry 2 sends the value 2; a title matching
                // none sends nothing.
                String s = menuItem.getTitle().toString();
                if (s.equals(Constants.menuItemsArray[0]))
                    refresh(Constants.AtoZ);
                else if (s.equals(Constants.menuItemsArray[1]))
                    refresh(Constants.ZtoA);
                else if (s.equals(Constants.menuItemsArray[2]))
                    refresh(2);

                // Returning true marks the click as handled.
                return true;
            }
        });
        popup.show();


    }

    // Broadcasts the chosen sort order to the list screens
    private void refresh(int type) {

        Intent intent = new Intent();
        // Receivers must register for this exact action string and read the int extra "sort".
        intent.setAction("com.galnofen.gpsapp.listsort");
        intent.putExtra("sort", type);
        sendBroadcast(intent);

    }

    @Override
    protected void onStart() {
        // A Flurry session is opened here and closed in onStop after the activity stops.
        Global.startFlurry(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Global.endFlurry(this);
    }


}
