package com.brareto.akarcom.activties;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.R;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.fragments.ActiveAds;
import com.google.android.material.tabs.TabLayout;

/**
 * The user's ads: tab 0 active, tab 1 ended. ActiveAds finds the tabs by id and loads the list of
 * the selected one.
 */
public class MyAdsActivity extends ParentActivity {
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabs;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_ads;
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.my_adv);
        // The first tab added is selected, so ActiveAds starts with the active ads.
        mTabs.addTab(mTabs.newTab().setText(R.string.label_active_ads));
        mTabs.addTab(mTabs.newTab().setText(R.string.label_ended_ads));
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new ActiveAds()).commit();
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }
}
