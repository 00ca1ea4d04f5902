/*
 * Collects a phone number with a country code and sends a sign-up request, moving to the code
 * screen when the server accepts it. The country code picker feeds both the prefix drawn inside
 * the phone field and the code sent with the request. A tap on the next button validates the
 * number, shows a progress dialog and enqueues the Retrofit call. On acceptance the returned user
 * id is saved in GlobalPreferences before SignUpCodeActivity starts and this screen finishes.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.TextDrawable;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.signup_model.SignUpModel;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneActivity extends ParentActivity {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.country_code)
    CountryCodePicker mCode;
    private boolean isRegister_Activity = true;
    /**
     * Created in init and written only when the server accepts the sign-up.
     */
    private GlobalPreferences mPrefs;




    @Override
    protected int getLayoutResource() {
        return R.layout.activity_phone;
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

    @Override
    protected void init() {
        // The selected code plus a trailing space is drawn as the left compound drawable, so it
        // appears before the digits without being part of the text sent to the server.
        mPhone.setCompoundDrawables(new TextDrawable(mPhone, mCode.getSelectedCountryCodeWithPlus() + " "), null, null, null);
        // Rebuilds the prefix drawable on every country change so the shown code always matches
        // the one sent with the request.
        mCode.setOnCountryChangeListener(() -> mPhone.setCompoundDrawables(new TextDrawable(mPhone, mCode.getSelectedCountryCodeWithPlus() + " "), null, null, null));
        mPrefs = new GlobalPreferences(getApplicationContext());
    }

    @OnClick(R.id.nxt_btn)
    void onNext() {
        sendRequsetRegister();
    }

    private void sendRequsetRegister() {
        // No dialog and no request when checkPhoneSize rejects the field.
        if (Util.checkPhoneSize(mPhone, this)) {
            ProgressDialog dialog = Util.loadProgress(this);
            dialog.show();

            // The phone text is trimmed, and the code goes separately, including its plus sign.
            RetroWeb.getClient().create(ServiceApi.class).signUp(
                    mPhone.getText().toString().trim(),
                    mCode.getSelectedCountryCodeWithPlus(),
                    Util.getLanguage()

            ).enqueue(new Callback<SignUpModel>() {
                @Override
                public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {

                    // The dialog is dismissed on every path, whether success, server error or
                    // failure.
                    dialog.dismiss();
                    if (response.isSuccessful()) {
                        // Only a "value" of "1" counts as success; any other value shows the
                        // server's msg instead.
                        if (response.body().getValue().equalsIgnoreCase("1")) {

                            int id=response.body().getData().getId();
                            // The id is stored before the next screen starts, so
                            // SignUpCodeActivity can read it from preferences.
                            mPrefs.storeId(id);


                            Log.e("data",response.body().getData().getId()+"  "+response.body().getData().getPhone());

                                Intent intent = new Intent(getApplicationContext(), SignUpCodeActivity.class);
                                startActivity(intent);
                                // finish removes this screen from the back stack, so back from the
                                // code screen does not return here.
                                finish();
                        } else {
                            // Concatenating with "" turns a null msg into the text "null" instead
                            // of passing null to Toast.
                            Toast.makeText(PhoneActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Covers HTTP error statuses, showing the status message rather than a
                        // body field.
                        Toast.makeText(PhoneActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SignUpModel> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(PhoneActivity.this, Util.handleException(PhoneActivity.this.getApplicationContext(), t), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
}
