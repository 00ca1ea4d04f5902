/*
 * A form for joining: name, city, region, phone and free-text details. The send button validates
 * city and region, then posts every field with the user's id through join_us while a progress
 * dialog is shown. On value "1" it toasts the server's message, opens CongratsActivity and closes
 * the form. Otherwise it toasts the server message, the HTTP reason phrase or the failure text,
 * and the form stays open.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.reset_model.ResetModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinUsActivity extends ParentActivity {
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.hay)
    EditText mRegion;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.other_details)
    EditText mDetails;
    @BindView(R.id.send_btn)
    Button mBtn;
    @BindView(R.id.city)
    EditText mCity;

    @BindView(R.id.iv_name)
    TextView mTitle;
    private GlobalPreferences mPrefs;
    /**
     * Sent when no user is stored: the guest drawer opens this screen too.
     */
    private int user_id=1;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }
    @OnClick(R.id.send_btn)
    void onSend() {
        // && short-circuits, so the region is checked only after the city passes.
        if (Util.checkError(mCity , this) && Util.checkError(mRegion , this)){
            sendRequest();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_join_us;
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

    @Override
    protected void init() {
        mTitle.setText(R.string.join_us);
        // Must run before a send, because sendRequest reads the stored user from mPrefs.
        mPrefs = new GlobalPreferences(JoinUsActivity.this);
    }

    private void sendRequest() {

        // The dialog is dismissed first thing in both callbacks, so it never outlives the request.
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        if (mPrefs.getUser()!=null){
            user_id=mPrefs.getUser().getId();
        }
        // The fields are sent as typed, and empty text goes as an empty string.
        RetroWeb.getClient().create(ServiceApi.class).join_us(user_id, mName.getText().toString(), mCity.getText().toString(), mRegion.getText().toString(), mPhone.getText().toString(), mDetails.getText().toString()).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        Toast.makeText(JoinUsActivity.this , response.body().getMsg() , Toast.LENGTH_SHORT).show();
                        // A zero delay still defers navigation until this callback returns. finish
                        // then removes the form, so back from CongratsActivity does not return to
                        // it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getApplicationContext() , CongratsActivity.class));
                                finish();
                            }
                        } , 0);

                    }else {
                        Toast.makeText(JoinUsActivity.this , response.body().getMsg() , Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Non-2xx replies show the HTTP reason phrase.
                    Toast.makeText(JoinUsActivity.this , response.message() , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                // Network or parsing failures keep the form and its typed values for a retry.
                dialog.dismiss();
                Toast.makeText(JoinUsActivity.this , Util.handleException(getApplicationContext() , t) , Toast.LENGTH_SHORT).show();
            }
        });

    }

}
