/*
 * Lists the stored user's chat rooms, loaded through ServiceApi.rooms with that user's id.
 * ParentActivity calls init, which sets the title, installs the pull-to-refresh listener, sets a
 * vertical layout manager and sends the first request. Swipe, the reload button and init all go
 * through sendRequest. sendRequest shows the progress overlay and hides the empty and
 * no-connection overlays before the call, and the callback then picks which one stays visible.
 * Every path reads getUser().getId(), so this screen expects a user already saved in
 * GlobalPreferences.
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
import com.brareto.akarcom.adapters.RoomAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.rooms_model.DataEntity;
import com.brareto.akarcom.models.rooms_model.RoomsModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRoomsActivity extends ParentActivity {
    @BindView(R.id.recycler_base)
    RecyclerView mRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.lay_progress)
    RelativeLayout mRel_prog;
    @BindView(R.id.lay_empty)
    RelativeLayout mRel_no_items;
    @BindView(R.id.lay_no_internet)
    RelativeLayout mRel_no_con;
    /**
     * Created in init and later read by the swipe listener, which init also installs, so refresh
     * always finds it set.
     */
    private  GlobalPreferences mPrefs;
    private RoomAdapter mAdapter;

    @OnClick(R.id.iv_img)
    void onBack(){
        onBackPressed();
    }
    @OnClick(R.id.rel_btn)
    void onRelaod(){
        GlobalPreferences preferences=new GlobalPreferences(this);
        sendRequest(preferences.getUser().getId());
    }
    @Override
    protected void init() {
        mTitle.setText(R.string.chat_rooms);
        mPrefs=new GlobalPreferences(this);
        setSwipe();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        sendRequest(mPrefs.getUser().getId());
    }
    private void sendRequest(int id) {
        // Reset the overlays before each call so a retry starts from the loading state whatever
        // the last outcome was.
        mRel_prog.setVisibility(View.VISIBLE);
        mRel_no_con.setVisibility(View.GONE);
        mRel_no_items.setVisibility(View.GONE);
        RetroWeb.getClient().create(ServiceApi.class)
                .rooms(id)
                .enqueue(new Callback<RoomsModel>() {
                    @Override
                    public void onResponse(Call<RoomsModel> call, Response<RoomsModel> response) {
                        if (response.isSuccessful()){
                            // Rooms are shown only when the body's value field is "1", compared
                            // without case; any other value changes no view here.
                            if (response.body().getValue().equalsIgnoreCase("1")){
                                mRel_prog.setVisibility(View.GONE);
                                List<DataEntity> dataEntities=response.body().getData();
                                // An empty list shows the empty layout.
                                if (dataEntities.size()>0){
                                    // A fresh adapter replaces any earlier one on every successful
                                    // load, so a refresh shows the new list rather than adding to
                                    // the old rows.
                                    mAdapter=new RoomAdapter(getApplicationContext(),dataEntities);
                                    mRecycler.setAdapter(mAdapter);
                                }else {
                                    // Without an adapter the list passes on no pull, so it could not be refreshed.
                                    mRecycler.setAdapter(new RoomAdapter(getApplicationContext(),dataEntities));
                                    mRel_prog.setVisibility(View.GONE);
                                    mRel_no_items.setVisibility(View.VISIBLE);
                                }

                            }
                        }else {
                            // A non-2xx reply shows the no-connection layout with its reload
                            // button and toasts code and message, for example "404   Not Found".
                            mRel_no_con.setVisibility(View.VISIBLE);
                            mRel_prog.setVisibility(View.GONE);
                            mRel_no_items.setVisibility(View.GONE);
                            Toast.makeText(ChatRoomsActivity.this, response.code()+"   "+response.message(), Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<RoomsModel> call, Throwable t) {
                        // Transport or parsing failures show the no-connection layout too, and are
                        // turned into user-facing text by Util.handleException.
                        mRel_no_con.setVisibility(View.VISIBLE);
                        mRel_prog.setVisibility(View.GONE);
                        Toast.makeText(ChatRoomsActivity.this, Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private void setSwipe() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the progress layout that sendRequest shows
                // marks the load instead.
                mSwipe.setRefreshing(false);
                sendRequest(mPrefs.getUser().getId());
            }
        });
    }
    /**
     * Hooks read by ParentActivity: the content layout to use, and false for hiding input, back
     * handling and full screen.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chat_rooms;
    }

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
