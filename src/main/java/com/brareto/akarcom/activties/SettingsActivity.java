/*
 * Lets the user pick the app language. init checks the radio button that matches the stored
 * language. The confirm button sends the choice with the user id to the server. On success, the
 * language the server returns is stored and applied to the app's configuration, and the app
 * restarts from SplashActivity on a fresh task so every screen is rebuilt in the new locale. Back
 * simply calls onBackPressed.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RadioButton;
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
import com.brareto.akarcom.models.lang_model.LangModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends ParentActivity {
@BindView(R.id.iv_name)
TextView mTitle;
@BindView(R.id.arabic)
RadioButton mAr;
@BindView(R.id.english)
RadioButton mEn;
    /**
     * Created in init; sendRequestLang reads the user id from it, so confirm must not run before
     * init.
     */
    private GlobalPreferences mPrefs;
    private int user_id=1;
@OnClick(R.id.iv_img)
    void onBack()
    {
        onBackPressed();
    }
    @OnClick(R.id.confirm_lang)
    void onSelect(){
    // Stays "en" when neither radio button is checked.
    String lang = "en";
    if (mAr.isChecked())
    {
        lang ="ar";

    }
    else if (mEn.isChecked())
        lang ="en";
        sendRequestLang(lang);
    }

    private void sendRequestLang(String lang) {
        // The progress dialog is dismissed in both onResponse and onFailure, so it is never left on
        // screen.
        final ProgressDialog dialog =Util.loadProgress(this);
           dialog.show();
        if (mPrefs.getUser()!=null){
            user_id = mPrefs.getUser().getId();
        }
        RetroWeb.getClient().create(ServiceApi.class).change_lang(user_id,lang)
                .enqueue(new Callback<LangModel>() {
                    @Override
                    public void onResponse(Call<LangModel> call, Response<LangModel> response) {
                    dialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equalsIgnoreCase("1"))
                            {
                                // The language stored and applied is the one the server returns,
                                // not the one requested.
                                mPrefs.storeAppLang(response.body().getLang());
                                Log.e("lang",response.body().getLang());
                                // Any returned value other than "en" (case-insensitive) is applied
                                // as Arabic.
                                if (response.body().getLang().equalsIgnoreCase("en")) {
                                    // On API 26 and above (SDK_INT > 25) changeLang is used; older
                                    // versions go through setConfig.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                                        Util.changeLang(getApplicationContext(), "en");

                                    } else
                                        Util.setConfig("en", getApplicationContext());
                                    Log.e("lang", Util.getLanguage());
                                }
                                else {
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                                        Util.changeLang(getApplicationContext(), "ar");

                                    } else
                                        Util.setConfig("ar", getApplicationContext());
                                    Log.e("lang", Util.getLanguage());
                                }

                                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                                // NEW_TASK together with CLEAR_TASK empties the back stack, so no
                                // screen built in the old language survives; finish then closes
                                // this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }else{
                                Toast.makeText(SettingsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                            }
                        }else{
                            Toast.makeText(SettingsActivity.this,response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LangModel> call, Throwable t) {
                       dialog.dismiss();
                        Toast.makeText(SettingsActivity.this,Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.app_language);
        mPrefs = new GlobalPreferences(this);
        // Any stored language other than "en" checks the Arabic button.
        if (mPrefs.getAppLanguage().equalsIgnoreCase("en")) {
            mEn.setChecked(true);
        } else
            mAr.setChecked(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }
}
