/*
 * Drives the login screen through ButterKnife bindings: the phone field's leading drawable mirrors
 * the picked country code, a tap checks the input and enqueues an asynchronous Retrofit call, and
 * the callback decides the next screen. Both server calls follow one pattern: show a progress
 * dialog, enqueue, hide the dialog in every branch, then act on the body's value. A value of "1"
 * means success; any other value shows the server's msg. An HTTP error shows the response's reason
 * text and a transport failure shows Util.handleException's text, and in both cases the user stays
 * on this screen.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.TextDrawable;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.fragments.ResetBottomSheet;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.brareto.akarcom.models.user_model.UserModel;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with the phone (country code in front) and password, stores the user and opens
 * MainActivity. Also leads to sign-up (PhoneActivity), to the password reset (ResetBottomSheet,
 * then VerificationActivity) and, without logging in, to MainActivity as a guest.
 */
public class LoginActivity extends ParentActivity {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.country_code)
    CountryCodePicker mCode;
    @BindView(R.id.password)
    EditText mPass;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // The code is drawn as a text drawable at the start of the phone field, so the user types
        // only the local number; it is set once here and again by the listener below on each
        // country change.
        mPhone.setCompoundDrawables(new TextDrawable(mPhone, mCode.getSelectedCountryCodeWithPlus() + " "), null, null, null);
        mCode.setOnCountryChangeListener(() -> mPhone.setCompoundDrawables(new TextDrawable(mPhone, mCode.getSelectedCountryCodeWithPlus() + " "), null, null, null));
    }

    @OnClick(R.id.login_btn)
    void onLogin() {
        // The && short-circuits, so the password is checked only after the phone passes, and no
        // request is sent if either check fails.
        if (Util.checkPhoneSize(mPhone, this) && Util.checkPassSize(mPass, this)) {
            sendRequestLogin();
        }
    }

    @OnClick(R.id.sign_up)
    void onSignUp() {
        // The sign-up screens end by opening a new LoginActivity.
        startActivity(new Intent(getApplicationContext(), PhoneActivity.class));
        finish();
    }

    @OnClick(R.id.guest)
    void onGuest() {
        // A guest browses the home screen with the stored status left as it is.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @OnClick(R.id.forgot_pass)
    void onForgot() {
        ResetBottomSheet sheet = new ResetBottomSheet();
        // The sheet hands back the phone and the country code separately; they are joined code
        // first, with nothing between them, into the single phone argument.
        sheet.onCallBack((phone, countryCode) -> sendRequestForget(countryCode + phone));
        sheet.show(getSupportFragmentManager(), "reset");
    }

    private void sendRequestLogin() {
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        // The phone sent is the code with its plus followed by the trimmed digits, e.g. "+20" and
        // " 1001234567 " give "+201001234567"; the password is sent as typed and untrimmed, along
        // with the language and the Firebase instance token.
        RetroWeb.getClient().create(ServiceApi.class).login(
                mCode.getSelectedCountryCodeWithPlus() + mPhone.getText().toString().trim(),
                Util.getLanguage(),
                mPass.getText().toString(),
                FirebaseInstanceId.getInstance().getToken()
        ).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                dialog.hide();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // User, id and logged-in status are all stored before MainActivity opens,
                        // so the new screen starts with the session already in place.
                        mPrefs.storeUser(response.body().getData());
                        mPrefs.storeId(response.body().getData().getId());
                        mPrefs.setStatus(true);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx status lands here, where only the HTTP reason phrase is shown, not
                    // any body from the server.
                    Toast.makeText(LoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                dialog.hide();
                Toast.makeText(LoginActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendRequestForget(String phone) {
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        RetroWeb.getClient().create(ServiceApi.class).forget_password(phone).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                dialog.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // data is the user id, which VerificationActivity reads back with getId();
                    // it opens a new LoginActivity when done, so this one finishes.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // The data string must parse as a decimal integer, because parseInt throws
                        // on anything else.
                        mPrefs.storeId(Integer.parseInt(response.body().getData()));
                        startActivity(new Intent(getApplicationContext(), VerificationActivity.class));
                        finish();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                dialog.hide();
                Toast.makeText(LoginActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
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
