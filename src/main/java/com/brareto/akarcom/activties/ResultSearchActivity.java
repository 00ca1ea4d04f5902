/*
 * Shows a list of search results that another screen passes in the intent extra "data". The
 * results appear through TodayAdsAdapter in a vertical list. The list comes only from the intent,
 * with no network call, and pull-to-refresh is switched off for that reason. The back image and
 * the system back both leave the screen.
 */
package com.brareto.akarcom.activties;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.R;
import com.brareto.akarcom.adapters.TodayAdsAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.daily_ads_model.DataEntity;

import java.util.List;

public class ResultSearchActivity extends ParentActivity {
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.recycler_base)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * The same list the adapter is given; set once in init.
     */
    private List<DataEntity> mData;
    private TodayAdsAdapter mAdapter;
    @Override
    protected void init() {
        mTitle.setText(R.string.search_result);
        setSwipe();
        mRecycler.setLayoutManager(new LinearLayoutManager(ResultSearchActivity.this));
        // The cast is unchecked, so the sender must put a serializable List of DataEntity under
        // "data". When the extra is missing the result is null, and the screen stays empty with no
        // toast. An empty list shows the no-data toast instead.
        mData = (List<DataEntity>) getIntent().getSerializableExtra("data");
        if (mData != null) {
            if (mData.size() > 0) {
                showResults(mData);
            } else {
                Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void setSwipe() {
        // Disabling the layout and clearing its listener stops a swipe from starting a refresh
        // spinner that nothing would ever stop.
        mSwipe.setEnabled(false);
        mSwipe.setRefreshing(false);
        mSwipe.setOnRefreshListener(null);
    }
    private void showResults(List<DataEntity> dataEntities) {
        // Builds a new adapter around the given list each time it is called. The layout manager
        // was already set in init before this runs.
        mAdapter = new TodayAdsAdapter(dataEntities, getApplicationContext(), 5);
        mRecycler.setAdapter(mAdapter);
    }
    @OnClick(R.id.iv_img)
    void onBack(){
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_result_search;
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
