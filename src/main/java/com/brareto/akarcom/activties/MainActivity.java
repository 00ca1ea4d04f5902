/*
 * The home screen: the MainAdapter grid of the app's sections, with Nav_Fragment as its drawer
 * opened from the header icon. MainAdapter's "start" asks for location with request code 11; the
 * answer arrives here and, when granted, opens the map as MainAdapter's showMap does.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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

public class MainActivity extends ParentActivity {

    /**
     * Must match the request code MainAdapter passes when it asks for location, or the answer
     * below is ignored.
     */
    private static final int REQUEST_CODE_LOCATION = 11;

    @BindView(R.id.drawer)
    DrawerLayout mDrawer;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.recycler_main)
    RecyclerView mRecycler;

    @OnClick(R.id.iv_img)
    void onMenu() {
        // START is the left edge in left-to-right layouts and the right edge in right-to-left
        // ones, so the drawer opens from the side that suits the language's direction.
        mDrawer.openDrawer(GravityCompat.START);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.main);
        // MainAdapter routes a tap by comparing the item's name with these same strings.
        List<MainModel> list = new ArrayList<>();
        list.add(new MainModel(getString(R.string.c_panel), R.mipmap.person));
        list.add(new MainModel(getString(R.string.start), R.mipmap.home));
        list.add(new MainModel(getString(R.string.cities), R.mipmap.logo));
        list.add(new MainModel(getString(R.string.increase_budget), R.mipmap.wallet_nav));
        list.add(new MainModel(getString(R.string.market_your_state), R.mipmap.billboard_copy));
        list.add(new MainModel(getString(R.string.sales), R.mipmap.star_copy));
        list.add(new MainModel(getString(R.string.today_advs), R.mipmap.billboard_copy));
        list.add(new MainModel(getString(R.string.add_your_adv), R.mipmap.photo_holder));
        list.add(new MainModel(getString(R.string.comission), R.mipmap.wallet_nav));
        list.add(new MainModel(getString(R.string.join_us), R.drawable.join_us));
        list.add(new MainModel(getString(R.string.about_app), R.mipmap.forma));
        // Each of the two columns takes half the width, and MainAdapter receives this activity as
        // its context along with the list.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(new MainAdapter(this, list));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Like MainAdapter, either location permission is enough to open the map.
        if (requestCode == REQUEST_CODE_LOCATION) {
            // The loop returns on the first granted entry, so the map opens once even when several
            // permissions are granted; if every entry is denied, or grantResults is empty because
            // the request was cancelled, nothing opens.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, MyLocationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("pos", 1);
                    startActivity(intent);
                    return;
                }
            }
        }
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
