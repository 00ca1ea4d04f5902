/*
 * Lists today's ads in a RecyclerView and switches among the progress, empty and no-connection
 * layouts around each fetch. init sets the title, creates mPrefs, sets up swipe-to-refresh, and
 * then calls sendRequest. The same method runs again on a swipe or a tap on the reload button.
 * Each successful reply with entries replaces mData and installs a new TodayAdsAdapter.
 */
package com.brareto.akarcom.activties;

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

public class TodayAdsActivity extends ParentActivity {


    @BindView(R.id.recycler_base)
    RecyclerView mRecycler;
    @BindView(R.id.lay_progress)
    RelativeLayout mLay_Prog;
    @BindView(R.id.lay_no_internet)
    RelativeLayout mLay_Con;
    @BindView(R.id.lay_empty)
    RelativeLayout mLay_Empty;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.iv_name)
    TextView mTitle;
    private GlobalPreferences mPrefs;

    /**
     * Sent with the request. It holds the logged-in user's id, or 1 when mPrefs holds no user.
     */
    private int user_id;

    List<DataEntity> mData = new ArrayList<>();
    private TodayAdsAdapter mAdapter;


    /**
     * Repeats the fetch when the rel_btn view is tapped.
     */
    @OnClick(R.id.rel_btn)
    void onReload() {
        sendRequest();
    }



    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_today_ads;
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

    @Override
    protected void init() {

        mTitle.setText(R.string.today_advs);
        // mPrefs must exist before sendRequest, which reads the stored user.
        mPrefs = new GlobalPreferences(this);
        setSwipeRefresh();
        sendRequest();
    }

    private void setSwipeRefresh() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and mLay_Prog shows progress for the new
                // request instead.
                mSwipe.setRefreshing(false);
                sendRequest();
            }
        });
    }

    private void sendRequest() {
        // Every fetch starts with only the progress layout visible, so an earlier empty or
        // no-connection state does not linger.
        mLay_Prog.setVisibility(View.VISIBLE);
        mLay_Empty.setVisibility(View.GONE);
        mLay_Con.setVisibility(View.GONE);
        mRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        if (mPrefs.getUser() == null) {
            // Without a stored user, the request falls back to id 1.
            user_id = 1;
        } else {
            user_id = mPrefs.getUser().getId();
        }
        RetroWeb.getClient().create(ServiceApi.class).getTodayAds(user_id).enqueue(new Callback<TodayAdvModel>() {
            @Override
            public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                mLay_Prog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Value "1" means success. The ads appear only if the list has entries;
                    // otherwise the empty layout is shown.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        if (response.body().getData().size() > 0) {
                            mData = response.body().getData();
                            // Each load builds a new adapter rather than updating the old one.
                            mAdapter = new TodayAdsAdapter(mData, getApplicationContext());
                            mRecycler.setAdapter(mAdapter);
                        } else {
                            mLay_Empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(TodayAdsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply shows the HTTP reason phrase, for example "Not Found" for a
                    // 404.
                    Toast.makeText(TodayAdsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TodayAdvModel> call, Throwable t) {
                mLay_Prog.setVisibility(View.GONE);
                // Only a failed call shows the no-connection layout.
                mLay_Con.setVisibility(View.VISIBLE);
                Toast.makeText(TodayAdsActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Delegates straight to the default handling, so a tap on iv_img and the system Back
        // button behave the same.
        super.onBackPressed();
    }
}
