/*
 * Shows the signed-in user's favourite ads, fetched by user id, in a list. Progress, empty and
 * no-connection layouts are switched around each request. init sets up mPrefs, swipe refresh and
 * the layout manager, then calls sendRequestFavs; pulling to refresh runs the same request again.
 * Each non-empty successful response replaces mData and installs a new TodayAdsAdapter. Leaving
 * the screen always opens MyAccountActivity instead of returning to the previous screen.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.adapters.TodayAdsAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.daily_ads_model.DataEntity;
import com.brareto.akarcom.models.daily_ads_model.TodayAdvModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavsActivity extends ParentActivity {
    @BindView(R.id.recycler_base)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.iv_name)
    TextView mTitle;
    private TodayAdsAdapter mAdapter;
    /**
     * Starts empty and is replaced by the server's list on each non-empty response, not appended
     * to.
     */
    List<DataEntity> mData = new ArrayList<>();
    @BindView(R.id.lay_progress)
    RelativeLayout mLay_Prog;
    @BindView(R.id.lay_no_internet)
    RelativeLayout mLay_Con;
    @BindView(R.id.lay_empty)
    RelativeLayout mLay_Empty;
    private GlobalPreferences mPrefs;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the header arrow (through onBack) open MyAccountActivity
        // and finish this screen.
        Intent intent = new Intent(this, MyAccountActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.my_favs);
        mPrefs = new GlobalPreferences(this);
        setSwipeRefresh();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        sendRequestFavs();
    }

    private void setSwipeRefresh() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, because mLay_Prog shows the loading state
                // for the request below.
                mSwipe.setRefreshing(false);
                sendRequestFavs();
            }
        });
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
    protected int getLayoutResource() {
        return R.layout.activity_favs;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    private void sendRequestFavs() {
        // Before each request only the progress layout is visible. This clears an empty or
        // no-connection layout left by an earlier attempt, for example after a refresh.
        mLay_Prog.setVisibility(View.VISIBLE);
        mLay_Empty.setVisibility(View.GONE);
        mLay_Con.setVisibility(View.GONE);
        mRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RetroWeb.getClient().create(ServiceApi.class).getFavs(mPrefs.getUser().getId()).enqueue(new Callback<TodayAdvModel>() {
            @Override
            public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                mLay_Prog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Value "1" means success. Any other value only shows the server message, and
                    // the overlays stay hidden.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // A list of zero items shows the empty layout and a toast. The recycler's
                        // current adapter is left as it was.
                        if (response.body().getData().size() > 0) {
                            mData = response.body().getData();
                            // The third argument, 4, is passed through to TodayAdsAdapter as it
                            // stands.
                            mAdapter = new TodayAdsAdapter(mData, getApplicationContext(), 4);
                            mRecycler.setAdapter(mAdapter);
                        } else {
                            mLay_Empty.setVisibility(View.VISIBLE);
                            Toast.makeText(FavsActivity.this, getString(R.string.empty), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FavsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FavsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TodayAdvModel> call, Throwable t) {
                mLay_Prog.setVisibility(View.GONE);
                // A failed call, such as no network, shows only the no-connection layout and the
                // message from Util.handleException.
                mLay_Con.setVisibility(View.VISIBLE);
                Toast.makeText(FavsActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
