/*
 * Sales screen with nine category tabs above one SalesFragment placed in the frame container.
 * Selecting a tab publishes its position through the static tab_idx LiveData and places the same
 * fragment instance again. The static fields belong to the class rather than to a screen, so other
 * classes can read them and their values outlive this activity.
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
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.fragments.SalesFragment;
import com.google.android.material.tabs.TabLayout;

public class SalesActivity extends ParentActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.frame)
    android.widget.FrameLayout mFrame;
    /**
     * A single instance, created in init and reused for every tab.
     */
    private SalesFragment mSalesFragment;
    public static int position;
    /**
     * Static so observers elsewhere see the selected tab position. It holds no value until init
     * sets it.
     */
    public static MutableLiveData<Integer> tab_idx = new MutableLiveData<>();

    public static float zoom = 10.0f;

    /**
     * Set in init from the intent's "pos" extra, and -1 when that extra is absent.
     */
    public static int pos;



    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }


    @Override
    protected void init() {
        mTitle.setText(R.string.sales);
        // The tabs must exist before the listener is attached and before tab_idx reads the
        // selection. The first tab is added already selected, so the starting value is 0.
        setupTabLayout();
        bindWidgetsWithAnEvent();
        mSalesFragment = new SalesFragment();
        replaceFragment(mSalesFragment);
        // commit only schedules the fragment transaction, so this value is in place before the
        // fragment is attached.
        tab_idx.setValue(mTabs.getSelectedTabPosition());
        pos = getIntent().getIntExtra("pos", -1);
    }

    // Every tab shows the same fragment; it filters by tab_idx.
    private void setCurrentTabFragment(int tabPosition) {
        replaceFragment(mSalesFragment);
    }

    private void bindWidgetsWithAnEvent() {
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab_idx is updated before the fragment is replaced, so the fragment sees the new
                // position when it is placed again. For example, tapping the hotels tab sets 2.
                tab_idx.setValue(tab.getPosition());
                setCurrentTabFragment(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    private void setupTabLayout() {
        // The order here fixes each tab's position: 0 is all, 1 restaurants, 2 hotels, up to 8 for
        // other. These positions are the values tab_idx carries. Adding the first tab with true
        // selects it before any listener exists, so no selection callback fires for it.
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.all)), true);
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.restaurants)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.hotels)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.food_compound)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.the_world_innocence)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.the_world_man)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.the_world_child)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.services)));
        mTabs.addTab(mTabs.newTab().setText(getResources().getString(R.string.other)));



    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the frame container holds and adds the given one.
        ft.replace(R.id.frame, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit queues the transaction to run later on the main thread rather than running it at
        // once.
        ft.commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sales;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }
}
