/*
 * Sends a titled message to the management from a small form: the header reads
 * connect_with_mangement, the header image goes back, and the send button starts the request. Only
 * a value of "1" closes the screen. A rejection, an HTTP error or a network failure shows a toast
 * and keeps the typed text, so the user can send again.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.reset_model.ResetModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Message to the management: title and content are checked, then sent with the user's id through
 * connect_mangement; on success the server's message is shown and the screen closes.
 */
public class MangementComActivity extends ParentActivity {
    @BindView(R.id.iv_name)
    TextView mName;
    @BindView(R.id.title)
    EditText mTitle;
    @BindView(R.id.content)
    EditText mContent;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.send_btn)
    void onSend() {
        // Both fields pass through Util.checkError, the second only if the first passes; neither
        // field is trimmed before it is sent.
        if (Util.checkError(mTitle, this) && Util.checkError(mContent, this)) {
            sendRequest();
        }
    }

    private void sendRequest() {
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        // The sender is identified by the id of the user stored in prefs, which LoginActivity
        // writes after a successful login.
        RetroWeb.getClient().create(ServiceApi.class).connect_mangement(mPrefs.getUser().getId(),
                mTitle.getText().toString(), mContent.getText().toString()).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                dialog.hide();
                if (response.isSuccessful()) {
                    // The server's msg is shown before the value check, so the user sees it
                    // whether the message was accepted or refused.
                    Toast.makeText(MangementComActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        finish();
                    }
                } else {
                    Toast.makeText(MangementComActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                dialog.hide();
                // The dialog is hidden on this path too, so it never stays on screen after a
                // failed call.
                Toast.makeText(MangementComActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mangement_com;
    }

    @Override
    protected void init() {
        mName.setText(R.string.connect_with_mangement);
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
