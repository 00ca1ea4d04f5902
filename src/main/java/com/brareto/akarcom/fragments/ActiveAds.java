/*
 * Lists the signed-in user's advertisements in one RecyclerView, switching between active and
 * finished ads according to the host activity's tab bar. init finds that TabLayout and loads the
 * list for the tab that is showing. Whenever the tab changes, it re-points the reload button and
 * the swipe gesture at the matching request. Each request toggles three overlay layouts (progress,
 * empty and no-connection), and on a good reply swaps in a new adapter built on the returned list.
 * Both requests share mData and the single RecyclerView, so whichever reply arrives last decides
 * what is shown.
 */
package com.brareto.akarcom.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.adapters.EndAdvAdapter;
import com.brareto.akarcom.adapters.MyActivAdsAdapter;
import com.brareto.akarcom.base.BaseFragment;
import com.brareto.akarcom.models.daily_ads_model.DataEntity;
import com.brareto.akarcom.models.daily_ads_model.TodayAdvModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveAds extends BaseFragment {


    @BindView(R.id.recycler_base)
    RecyclerView mRecycler;
    @BindView(R.id.lay_progress)
    RelativeLayout mRel_Prog;
    @BindView(R.id.lay_no_internet)
    RelativeLayout mRelConn;
    @BindView(R.id.lay_empty)
    RelativeLayout mRel_Empty;
    @BindView(R.id.rel_btn)
    Button mReload;
    /**
     * Rows currently on screen; each successful reply replaces this reference with the server's
     * list.
     */
    private List<DataEntity> mData = new ArrayList<>();
    private MyActivAdsAdapter mAdapter;
    private EndAdvAdapter mEndAdapter;
    private GlobalPreferences mPrefs;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Tab bar owned by the host activity, not by this fragment's layout; the tab listener treats
     * position 0 as active ads and any other position as finished ads.
     */
    private TabLayout tab;


    @Override
    protected void init(View view) {
        mPrefs = new GlobalPreferences(getContext());
        setSwipe();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The activity must contain R.id.tabLayout with at least one tab by the time init runs,
        // because both the lookup and getTabAt(0) are used without checks.
        tab = getActivity().findViewById(R.id.tabLayout);
        // Only the first tab triggers a load here; if another tab is selected at this point,
        // nothing is fetched until a tab is selected or the list is refreshed.
        if (tab.getTabAt(0).isSelected()) {
            mReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendRequestAct();
                }
            });
            sendRequestAct();
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The reload button is re-bound on every selection, so after a connection error it
                // retries the list of the tab now showing.
                if (tab.getPosition() == 0) {
                    mReload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendRequestAct();
                        }
                    });
                    sendRequestAct();

                } else {
                    mReload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendRequestFin();
                        }
                    });
                    sendRequestFin();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setSwipe() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because the request shows its own progress
                // layout instead.
                mSwipe.setRefreshing(false);
                // Here only position 1 means finished ads; position 0 and any other index load
                // active ads.
                if(tab.getSelectedTabPosition()==1) {
                    sendRequestFin();
                }
                else {
                    sendRequestAct();

                }

            }
        });
    }

    private void sendRequestFin() {
        // The overlays are reset before the call so an old empty or no-connection layout does not
        // stay over the spinner.
        mRel_Prog.setVisibility(View.VISIBLE);
        mRel_Empty.setVisibility(View.GONE);
        mRelConn.setVisibility(View.GONE);
        RetroWeb.getClient().create(ServiceApi.class).get_deactive_ads(mPrefs.getUser().getId()).enqueue(new Callback<TodayAdvModel>() {
            @Override
            public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                mRel_Prog.setVisibility(View.GONE);
                // The progress layout is hidden first, then the reply is dropped if the fragment
                // has lost its context, so no toast or adapter is created for a detached screen.
                if (getContext() == null)
                    return;
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // clear() empties the list the previous adapter was built on, and then
                        // mData is pointed at the new list from the body.
                        mData.clear();
                        mData = response.body().getData();
                        // An empty list shows the empty layout and takes the previous rows off
                        // the RecyclerView.
                        if (mData.size() > 0) {
                            mEndAdapter = new EndAdvAdapter(mData, getActivity());
                            mRecycler.setAdapter(mEndAdapter);
                        } else {
                            mRecycler.setAdapter(null);
                            mRel_Empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<TodayAdvModel> call, Throwable t) {
                // Any network failure shows the no-connection layout, whose reload button retries
                // the current tab's request.
                mRel_Prog.setVisibility(View.GONE);
                mRelConn.setVisibility(View.VISIBLE);
                if (getContext() != null)
                    Toast.makeText(getContext(), Util.handleException(getActivity(), t), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Same flow as sendRequestFin but against the active-ads endpoint, using MyActivAdsAdapter for
     * the rows.
     */
    private void sendRequestAct() {
        mRel_Prog.setVisibility(View.VISIBLE);
        mRel_Empty.setVisibility(View.GONE);
        mRelConn.setVisibility(View.GONE);
        RetroWeb.getClient().create(ServiceApi.class).get_active_ads(mPrefs.getUser().getId()).enqueue(new Callback<TodayAdvModel>() {
            @Override
            public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                mRel_Prog.setVisibility(View.GONE);
                if (getContext() == null)
                    return;
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        mData.clear();
                        mData = response.body().getData();
                        if (mData.size() > 0) {
                            mAdapter = new MyActivAdsAdapter(mData, getActivity());
                            mRecycler.setAdapter(mAdapter);
                        } else {
                            mRecycler.setAdapter(null);
                            mRel_Empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<TodayAdvModel> call, Throwable t) {
                mRel_Prog.setVisibility(View.GONE);
                mRelConn.setVisibility(View.VISIBLE);
                if (getContext() != null)
                    Toast.makeText(getContext(), Util.handleException(getActivity(), t), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected String SetTitle() {
        return null;
    }

    @Override
    protected int getViewId() {
        // Layout resource for this fragment's view; it must contain every view bound in the fields
        // above.
        return R.layout.ads_active;
    }
}
