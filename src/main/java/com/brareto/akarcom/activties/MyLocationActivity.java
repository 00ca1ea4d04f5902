/*
 * Shows a screen with a tab strip of property categories above one location fragment, and
 * publishes the selected tab index through the static tab_idx LiveData. init sets the title from
 * the "pos" intent extra, builds the 31 tabs, attaches the selection listener, places a single
 * MyLocationFragment into R.id.frame and then publishes the starting tab by hand. Each later tab
 * selection first updates tab_idx and then swaps that same fragment instance back in through
 * replaceFragment. The static fields tab_idx, zoom and pos belong to the class rather than an
 * instance, so they keep their values across activity instances and can be read without a
 * reference to the activity.
 */
package com.brareto.akarcom.activties;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.R;
import com.brareto.akarcom.adapters.MyAdsPageAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.fragments.MyLocationFragment;
import com.google.android.material.tabs.TabLayout;

public class MyLocationActivity extends ParentActivity {

    /**
     * The one fragment instance created in init; every tab selection passes this same object to
     * replaceFragment instead of making a new one.
     */
    private MyLocationFragment myLocationFragment;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.frame)
    FrameLayout mFrame;

    /**
     * Static, so observers attached anywhere see the latest index even after this activity is
     * gone; setValue must be called on the main thread, which holds for init and the tab listener.
     */
    public static MutableLiveData<Integer> tab_idx = new MutableLiveData<>();
    /**
     * Static and shared by every instance; starts at 10 and is changed only by code outside this
     * class.
     */
    public static float zoom = 10;
    /**
     * Holds the "pos" extra from the most recent init, -1 when the intent lacks it, and 0 before
     * any init has run.
     */
    public static int pos;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_location;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Order matters: tabs must exist before the listener is attached, and the fragment must exist
     * before any tab event calls setCurrentTabFragment.
     */
    @Override
    protected void init() {
        // Only a "pos" of 2 picks the cities title; any other value, including the missing-extra
        // default of -1, shows my_location.
        if (getIntent().getIntExtra("pos",-1)==2)
            mTitle.setText(R.string.cities);
        else
            mTitle.setText(R.string.my_location);


        // Tabs are added before the listener is attached, so selecting tab 0 during setup fires no
        // callback. The tab_idx.setValue call below publishes that first value by hand.
        setupTabLayout();

        bindWidgetsWithAnEvent();

        myLocationFragment=new MyLocationFragment();
        replaceFragment(myLocationFragment);

        // Tab 0 was added with setSelected true, so getSelectedTabPosition returns 0 here and
        // observers start from the "all" tab.
        tab_idx.setValue(mTabs.getSelectedTabPosition());

        // Read from the same extra as the title check above, so pos is 2 exactly when the cities
        // title was shown.
        pos=getIntent().getIntExtra("pos",-1);




    }

    private void bindWidgetsWithAnEvent() {
        // Only selections made after this call reach the listener, which is why init publishes the
        // first index itself.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab_idx is set before the fragment swap, so observers already hold the new index
                // when the transaction is scheduled.
                tab_idx.setValue(tab.getPosition());
                setCurrentTabFragment(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again leaves tab_idx and the fragment untouched.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setCurrentTabFragment(int position) {
        // Every tab shows the same fragment; the selected tab is published through tab_idx
        replaceFragment(myLocationFragment);
    }

    /**
     * commit only schedules the transaction on the main thread, and the fragment manager throws
     * IllegalStateException if it is called after the activity state has been saved.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    /**
     * Tab order fixes the index published through tab_idx: "all" is 0, estraha 1, chalet 2, and so
     * on up to commercial_services at 30.
     */
    private void setupTabLayout() {


        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.all)), true);
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.estraha)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.chalet)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.playground_daily_rent)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.event_halls)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.daily_rental_camp)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.ground_rooms_flats)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.apartment)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.villas)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.storey)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.grounds)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.farm)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.estraha_monthly)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.chalet_annually_rent)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.warehouse_rent)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.store)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.commercial_office)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.Commercial_Building)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.residential_Building)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.apartments_offices)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.apartment_for_selling)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.villas_for_selling)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.grounds_for_selling)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.farm_for_selling)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.luxury_palaces_sale)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.building_for_selling)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.Commercial_Building_for_selling)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.chalet_for_selling)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.market_selling)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.real_estate_Requests)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.commercial_services)));
    }

    /**
     * Builds an adapter holding a new MyLocationFragment for each of the same 31 titles, in the
     * same order as the tabs, and sets it on the given pager.
     */
    private void setupViewPager(ViewPager pager) {
        MyAdsPageAdapter adapter = new MyAdsPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.all));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.estraha));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.chalet));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.playground_daily_rent));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.event_halls));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.daily_rental_camp));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.ground_rooms_flats));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.apartment));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.villas));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.storey));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.grounds));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.farm));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.estraha_monthly));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.chalet_annually_rent));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.warehouse_rent));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.store));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.commercial_office));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.Commercial_Building));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.residential_Building));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.apartments_offices));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.apartment_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.villas_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.grounds_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.farm_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.luxury_palaces_sale));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.building_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.Commercial_Building_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.chalet_for_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.market_selling));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.real_estate_Requests));
        adapter.addFragment(new MyLocationFragment(), getResources().getString(R.string.commercial_services));


        pager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The iv_img click reaches this method through the binding class and goes through
     * onBackPressed, so the button and the system back key follow one path.
     */
    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
