/*
 * Completes a password reset: the user enters a code and a new password twice, and confirming
 * sends the code, the new password and the stored id to the server. Checks run only when the
 * button is pressed. Success opens LoginActivity and closes this screen; otherwise a toast shows
 * the server's message, the HTTP status message or the handled exception text.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.user_model.UserModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationActivity extends ParentActivity {

    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.password)
    EditText mPass;
    @BindView(R.id.conf_pass)
    EditText mConfPass;
    private GlobalPreferences mPrefs;

    @Override
    protected void init() {
        // Supplies the id that sendRequestUpdate sends with the new password.
        mPrefs =new GlobalPreferences(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_verification;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.confirm_btn)
    void onConfirm(){
        // Short-circuit order: the code must pass checkError, then the password checkPassSize,
        // then both password fields must match; the first failure stops the chain and no request
        // is sent.
        if (Util.checkError(mCode,this)&&Util.checkPassSize(mPass,this)&&Util.checkMatch(this,mPass,mConfPass)){
            sendRequestUpdate();

        }
    }

    private void sendRequestUpdate() {
        // Arguments go in the order stored id, new password, code, each taken as the raw field
        // text.
        RetroWeb.getClient().create(ServiceApi.class).renewPassword(mPrefs.getId(),mPass.getText().toString(),mCode.getText().toString()).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                if (response.isSuccessful()){
                    // "1", compared case-insensitively, means the reset was accepted; any other
                    // value shows the server's msg and keeps the user on this screen.
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                        // Finishing removes this screen from the back stack, so back from the
                        // login screen does not return to the reset form.
                        finish();
                    }else {
                        Toast.makeText(VerificationActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(VerificationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                Toast.makeText(VerificationActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
