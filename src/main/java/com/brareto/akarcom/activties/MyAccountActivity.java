/*
 * The control panel of a logged-in user: the MainAdapter grid of the account's screens. MainAdapter
 * opens it for c_panel; FavsActivity and SearchActivity return to it.
 */
package com.brareto.akarcom.activties;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.R;
import com.brareto.akarcom.adapters.MainAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.MainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A static menu screen: init builds its tiles once, and taps are left to MainAdapter.
 */
public class MyAccountActivity extends ParentActivity {

    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.recycler_main)
    RecyclerView mRecycler;

    /**
     * iv_img acts as the back button because isEnableBack returns false.
     */
    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.c_panel);
        // Labels are resolved here, after ParentActivity applied the stored language, so they
        // follow it.
        List<MainModel> list = new ArrayList<>();
        // The list order is the grid order, two per row: tiles 0 and 1, then 2 and 3, then 4 and
        // 5, and the seventh alone in the last row.
        list.add(new MainModel(getString(R.string.my_profile2), R.mipmap.person));
        list.add(new MainModel(getString(R.string.app_language), R.drawable.settings));
        list.add(new MainModel(getString(R.string.my_ads), R.mipmap.billboard_copy));
        list.add(new MainModel(getString(R.string.my_favs), R.mipmap.favorite_heart_button_green_one));
        // my_chats and connect_with_mangement share the phone icon.
        list.add(new MainModel(getString(R.string.my_chats), R.mipmap.phone));
        list.add(new MainModel(getString(R.string.search), R.mipmap.placeholder_one));
        list.add(new MainModel(getString(R.string.connect_with_mangement), R.mipmap.phone));
        // A span count of 2 gives the two-column grid.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(new MainAdapter(this, list));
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
