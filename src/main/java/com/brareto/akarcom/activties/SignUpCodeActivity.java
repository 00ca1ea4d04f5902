/*
 * Confirms a sign-up by sending the code typed into mCode, together with the user id kept in
 * GlobalPreferences, to the activeSignUp endpoint. A tap on the next button runs onCode, which
 * validates the field, shows a progress dialog, enqueues the call and handles the reply in the
 * callback; mPrefs must already have been created by init. A reply whose value is "1" shows a
 * localized success toast and replaces this screen with RegisterActivity. Any other outcome leaves
 * the user here with a toast.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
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
import com.brareto.akarcom.models.reset_model.ResetModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpCodeActivity extends ParentActivity {
    @BindView(R.id.code)
    EditText mCode;
    /**
     * Created in init. It supplies the user id sent with the code and the app language that picks
     * the success toast.
     */
    private GlobalPreferences mPrefs;
    @OnClick(R.id.nxt_btn)
    void onCode(){
        // Nothing is sent unless Util.checkError accepts the code field.
        if (Util.checkError(mCode,SignUpCodeActivity.this)){
            ProgressDialog progressDialog = Util.loadProgress(this);
            progressDialog.show();
            RetroWeb.getClient().create(ServiceApi.class).activeSignUp(mPrefs.getId(),mCode.getText().toString()).enqueue(new Callback<ResetModel>() {
                @Override
                public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                    // The dialog is dismissed before any branch runs, so it never stays up whatever
                    // the reply is.
                    progressDialog.dismiss();
                    Util.onPrintLog(response.body());
                    if (response.isSuccessful()){
                        // The server signals success with value "1", compared case-insensitively.
                        // Any other value goes to the message toast in the else branch.
                        if (response.body().getValue().equalsIgnoreCase("1")){
                            Log.e("code",""+response.body().getCode());

                            String data = response.body().getData();
                            // When the app language is Arabic, the server's data text is shown as
                            // it is. In any other language the local activated_success string is
                            // shown instead.
                            if (mPrefs.getAppLanguage().equalsIgnoreCase("ar")){
                                Toast.makeText(SignUpCodeActivity.this, data, Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(SignUpCodeActivity.this, R.string.activated_success, Toast.LENGTH_SHORT).show();
                            }

                            // A zero delay still defers the switch to RegisterActivity until this
                            // callback has returned. finish removes this screen so that Back does
                            // not return to code entry.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                                    finish();
                                }
                            }, 0);
                        }else {
                            Toast.makeText(SignUpCodeActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // A non-2xx reply shows only its HTTP status number, for example "500".
                        Toast.makeText(SignUpCodeActivity.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResetModel> call, Throwable t) {
                    // Network or parsing failures also dismiss the dialog and show the text that
                    // Util.handleException builds from the throwable.
                    progressDialog.dismiss();
                    Toast.makeText(SignUpCodeActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



    @Override
    protected void init() {
        mPrefs = new GlobalPreferences(getApplicationContext());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sign_up_code;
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
