/*
 * Chat screen for one ad: loads the message history, sends new messages, receives pushed messages
 * through a local broadcast and reports the user's presence on the screen. init builds the
 * broadcast receiver, reads name and ads_id from the intent, requests the history and sends status
 * 1; onDestroy sends status 0. History loading, sending and broadcasts all write into the same
 * msgs list and share one ChatAdapter, and each creates that adapter if it does not exist yet. A
 * sent message is appended locally at once and replaced by the server's copy when the server
 * confirms it. Back always opens ChatRoomsActivity and finishes this screen.
 */
package com.brareto.akarcom.activties;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.adapters.ChatAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.msg_model.ChatModel;
import com.brareto.akarcom.models.msg_model.MsgModel;
import com.brareto.akarcom.models.msg_model.PostMsgModel;
import com.brareto.akarcom.models.msg_model.StatusModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends ParentActivity {
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.recycler_msg)
    RecyclerView mRecyc;
    @BindView(R.id.txt_msg)
    EditText mChat_txt;
    @BindView(R.id.progress)
    RelativeLayout mProg;
    private GlobalPreferences mPrefs;
    private ChatAdapter mAdapter;
    /**
     * Passed to ChatAdapter and changed in place by the history load, by sends and by broadcasts,
     * then redrawn with notifyDataSetChanged.
     */
    private List<MsgModel> msgs = new ArrayList<>();
    /**
     * Read from the intent in init; -1 when the intent has no ads_id extra.
     */
    private int ads_id;
    /**
     * Built in init and registered between onStart and onStop.
     */
    private BroadcastReceiver MsgReciever;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.send)
    void onSend() {
        // Blank or whitespace-only input is ignored, but the text that is sent keeps its original
        // spaces.
        if (!mChat_txt.getText().toString().trim().isEmpty()) {
            MsgModel msgModel = new MsgModel(mPrefs.getUser().getId(), ads_id, mChat_txt.getText().toString(), "");
            // The message is shown at once as the last list item; sendRequestMsg later replaces
            // that item with the server's copy.
            msgs.add(msgModel);
            // No adapter exists yet when the history came back empty or has not arrived, so the
            // first send creates it.
            if (mAdapter == null) {
                mAdapter = new ChatAdapter(getApplicationContext(), msgs);
            }
            mRecyc.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mRecyc.scrollToPosition(msgs.size() - 1);
            // The text is read before the field is cleared, so the request gets what the user
            // typed.
            String msg = mChat_txt.getText().toString();
            mChat_txt.setText("");
            sendRequestMsg(msg, msgModel);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the receiver stays active while
        // the activity is paused but still visible.
        LocalBroadcastManager.getInstance(ChatActivity.this).registerReceiver(MsgReciever, new IntentFilter("UpdateChatActivity"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(ChatActivity.this).unregisterReceiver(MsgReciever);
    }

    private void sendRequestMsg(String msg, MsgModel sent) {
        Log.e("ads_id2", ads_id + " adv");
        ServiceApi service = RetroWeb.getClient().create(ServiceApi.class);
        // Sent with the logged-in user's id from preferences and the ad id from the intent.
        Call<PostMsgModel> call = service.send_msg(mPrefs.getUser().getId(), ads_id, msg);
        call.enqueue(new Callback<PostMsgModel>() {
            @Override
            public void onResponse(Call<PostMsgModel> call, Response<PostMsgModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // Replaces the local copy, wherever later messages have put it.
                        msgs.set(msgs.indexOf(sent), response.body().getData());
                        mRecyc.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        mRecyc.scrollToPosition(msgs.size() - 1);
                    } else {
                        Toast.makeText(ChatActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On an HTTP error the local copy stays in the list as it was first shown, and
                    // the toast shows the status code and message.
                    Toast.makeText(ChatActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    Log.e("error", response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<PostMsgModel> call, Throwable t) {
                Toast.makeText(ChatActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chat;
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
        // Replaces this thread's StrictMode policy with one that permits all operations, so no
        // StrictMode violation is reported on it afterwards.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The receiver must be built here, before onStart registers it.
        MsgReciever = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the UpdateChatActivity action is handled, which matches the filter used in
                // onStart.
                if(intent.getAction().equalsIgnoreCase("UpdateChatActivity")){
                    // The broadcast must carry a serializable MsgModel under the "msg" key; it is
                    // appended after any messages already shown.
                    MsgModel msg = (MsgModel) intent.getSerializableExtra("msg");
                    Log.e("broad", msg.getMsg());
                    msgs.add(msg);
                    // The adapter is attached only when it is created here; otherwise it is
                    // already attached and only needs a refresh.
                    if (mAdapter == null) {
                        mAdapter = new ChatAdapter(getApplicationContext(), msgs);
                        mRecyc.setAdapter(mAdapter);
                    }
                    mAdapter.notifyDataSetChanged();
                    mRecyc.scrollToPosition(msgs.size() - 1);
                }
            }} ;
        if (getIntent().getStringExtra("name") != null) {
            mTitle.setText(getIntent().getStringExtra("name"));

        }
        // Stays -1 when no ads_id extra is given, and that value is then used in every request.
        ads_id = getIntent().getIntExtra("ads_id", -1);
        Log.e("ads_id", ads_id + " adv");

        mPrefs = new GlobalPreferences(this);

        LinearLayoutManager manager = new LinearLayoutManager(ChatActivity.this);
        mRecyc.setLayoutManager(manager);
        // sendRequest takes the ad id first and the user id second, while get_msgs receives them
        // in the order user id, ad id.
        sendRequest(ads_id, mPrefs.getUser().getId());
        setScrollEdit();
        // Marks the user as in this chat; onDestroy sends status 0 for the same user and ad.
        sendStatus(1);

    }

    private void sendStatus(int status) {
        ServiceApi service = RetroWeb.getClient().create(ServiceApi.class);
        Call<StatusModel> call = service.change_state(mPrefs.getUser().getId(), ads_id, status);
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                if (response.isSuccessful()) {
                    // Both branches only log the server's msg; only an HTTP error shows a toast.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        Log.e("status", response.body().getMsg());
                    } else {
                        Log.e("status", response.body().getMsg());

                    }

                } else {
                    Toast.makeText(ChatActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // On a network failure this shows a fixed connection-error string rather than
                // using Util.handleException.
                Toast.makeText(ChatActivity.this, R.string.error_in_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setScrollEdit() {
        if (mAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mRecyc.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // A smaller bottom means the list got shorter, for example when the
                        // keyboard opens; after 100 ms it scrolls to the last item.
                        if (bottom < oldBottom) {
                            mRecyc.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    mRecyc.smoothScrollToPosition(mRecyc.getAdapter().getItemCount() - 1);
                                }
                            }, 100);
                        }
                    }
                });
            }
        }
    }

    private void sendRequest(int ads_id, int id) {
        // The progress overlay stays visible until one of the two callbacks hides it.
        mProg.setVisibility(View.VISIBLE);
        ServiceApi service = RetroWeb.getClient().create(ServiceApi.class);
        Call<ChatModel> call = service.get_msgs(id, ads_id);
        call.enqueue(new Callback<ChatModel>() {
            @Override
            public void onResponse(Call<ChatModel> call, Response<ChatModel> response) {
                mProg.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // When the value is anything other than "1", nothing is shown and the list
                    // keeps only the messages added while loading.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // The history goes before any messages added while it loaded.
                        msgs.addAll(0, response.body().getMsgs());
                        // With no messages at all no adapter is made; the first send or pushed
                        // message creates it.
                        if (msgs.size() > 0) {
                            mAdapter = new ChatAdapter(getApplicationContext(), msgs);
                            mRecyc.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            mRecyc.scrollToPosition(msgs.size() - 1);
                        }
                    }
                } else {
                    Toast.makeText(ChatActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChatModel> call, Throwable t) {
                mProg.setVisibility(View.GONE);
                Toast.makeText(ChatActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with sendStatus(1) in init; the request is only queued here, after the activity
        // has begun to be destroyed.
        sendStatus(0);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to ChatRoomsActivity, whatever screen opened this chat, and finish
        // removes the chat from the back stack.
        startActivity(new Intent(ChatActivity.this, ChatRoomsActivity.class));
        finish();
    }
}
