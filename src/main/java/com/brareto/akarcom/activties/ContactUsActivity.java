/*
 * Sends the contact form through a callback-style Retrofit call. A modal progress dialog covers
 * the request from enqueue until either callback runs.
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
 * Contact form: name, email and message are checked, then sent with contact; on success the
 * server's message is shown and the screen closes.
 */
public class ContactUsActivity extends ParentActivity {
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.msg)
    EditText mMsg;

    @OnClick(R.id.iv_img)
    void onBack() {
        // The header's back arrow goes through onBackPressed, the same path as the system back
        // key.
        onBackPressed();
    }

    @OnClick(R.id.send_btn)
    void onSend() {
        // The checks run left to right and stop at the first failure, so only that field gets its
        // error and focus.
        if (Util.checkError(mName, this) && Util.checkEmail(mEmail, this) && Util.checkError(mMsg, this)) {
            sendRequest();
        }
    }

    private void sendRequest() {
        // The dialog can't be cancelled, so the user can't dismiss it while the request is in
        // flight; both callbacks hide it.
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        // Each send builds a fresh ServiceApi proxy from the shared Retrofit client.
        RetroWeb.getClient().create(ServiceApi.class).contact(mName.getText().toString(), mEmail.getText().toString(),
                mMsg.getText().toString()).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                dialog.hide();
                if (response.isSuccessful()) {
                    // The server's message shows whatever its value, but only value "1" closes the
                    // screen, so a rejected form stays editable.
                    Toast.makeText(ContactUsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        finish();
                    }
                } else {
                    // A non-2xx reply shows the HTTP reason phrase from Retrofit's response.
                    Toast.makeText(ContactUsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                dialog.hide();
                // Unknown-host, socket and interrupted-IO failures show the check-connection
                // message; any other failure shows the general error.
                Toast.makeText(ContactUsActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.contact_us);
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
