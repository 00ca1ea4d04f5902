/*
 * Shows a tabbed pager with one page per property category, each page a new MyLocationFragment,
 * and records the selected tab in the static idx. init fills the pager through setupViewPager,
 * links the tabs to it, reads the starting selection, and then keeps idx updated as tabs are
 * selected. Because idx is static, one value is shared by every instance of this activity. Other
 * classes can read it without a reference to the activity, and it keeps its last value after the
 * activity is gone.
 */
package com.brareto.akarcom.activties;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.adapters.MyAdsPageAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.fragments.MyLocationFragment;
import com.google.android.material.tabs.TabLayout;

public class RegionsActivity extends ParentActivity {
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabs;
    @BindView(R.id.iv_name)
    TextView mTitle;
    /**
     * Position of the selected tab, 0 for the first page ("all") up to 30 for the last. Being
     * static, it is not reset when the activity is destroyed.
     */
    public static int idx;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_regions;
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.my_location);
        setupViewPager(mPager);
        // Linking rebuilds the tabs from the adapter, replacing any tabs mTabs already held.
        mTabs.setupWithViewPager(mPager);
        // Read before any listener exists; the pager's first tab is selected by now.
        idx = mTabs.getSelectedTabPosition();
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection writes idx; unselecting leaves it alone, and reselecting the
                // current tab would store the same position anyway.
                idx= tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void setupViewPager(ViewPager viewPager) {
        // Pages are added in order, so a page's position is its place in this list: "all" is 0,
        // "apartment" is 1 and "commercial_services" is 30, for 31 pages in all.
        MyAdsPageAdapter adapter = new MyAdsPageAdapter(getSupportFragmentManager());
        // Each page is a separate MyLocationFragment created with no arguments here; the only
        // per-page values passed are the titles.
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.all));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.apartment));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.apartment_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.villas));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.villas_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.grounds));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.grounds_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.storey));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.building));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.building_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.Commercial_Building));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.Commercial_Building_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.farm));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.farm_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.estraha));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.estraha_monthly));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.estraha_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.chalet));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.chalet_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.chalet_annually_rent));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.market));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.market_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.commercial_office));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.apartments_offices));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.store));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.ground_rooms_flats));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.event_halls));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.luxury_palaces_sale));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.daily_rental_camp));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.real_estate_Requests));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.commercial_services));
        // init() calls this and then links mTabs to the pager, one tab per page.
        viewPager.setAdapter(adapter);
    }

    /**
     * All three ParentActivity flags return false here; their effect is decided by the parent
     * class.
     */
    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
