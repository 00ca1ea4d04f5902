/*
 * Lets the signed-in user change their phone number in two server steps. onSend checks the field,
 * then sendRequestPhone posts the user id, dialing code and number. When the server answers value
 * "1", a bottom sheet collects a code, and sendRequsetActive sends that code for activation. init
 * must run before any click, because it creates mPrefs and both requests read the user id from it.
 * The stored user seeds the picker, the field, the name and the image; after a successful
 * activation the returned user replaces it and the screen moves to ProfileActivity.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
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
import com.brareto.akarcom.fragments.ActiveBottomSheet;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.brareto.akarcom.models.user_model.UserModel;
import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPhoneActivity extends ParentActivity {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.circle_img)
    CircleImageView mImg;
    @BindView(R.id.name)
    TextView mUSer_name;
    private GlobalPreferences mPrefs;
    @BindView(R.id.country_code)
    CountryCodePicker mCode;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn)
    void onSend() {
        // A number that fails Util.checkPhoneSize is never sent, and the click then does nothing
        // more.
        if (Util.checkPhoneSize(mPhone, this)) {
            sendRequestPhone();
        }
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.my_profile);
        mPrefs = new GlobalPreferences(this);
        // The stored country code is a string parsed to an int for the picker, so a stored value
        // that is not numeric throws NumberFormatException here and stops init.
        mCode.setCountryForPhoneCode(Integer.parseInt(mPrefs.getUser().getCountry_code()));
        mPhone.setText(mPrefs.getUser().getPhone());
        // The "+code " prefix is drawn inside the start of the field as a drawable and redrawn on
        // every country change. The call below draws it for the country restored above.
        mCode.setOnCountryChangeListener(() -> {
            mPhone.setCompoundDrawables(new TextDrawable(mPhone, mCode.getSelectedCountryCodeWithPlus() + " "), null, null, null);
        });
        mPhone.setCompoundDrawables(new TextDrawable(mPhone, mCode.getSelectedCountryCodeWithPlus() + " "), null, null, null);
        // A locally stored Base64 profile image wins over the server image URL. Picasso shows
        // photo_holder until the URL image loads.
        if (mPrefs.getProfileImg() == null) {
            Picasso.with(getApplicationContext()).load(mPrefs.getUser().getImg())
                    .placeholder(R.mipmap.photo_holder).into(mImg);
        } else {
            mImg.setImageBitmap(Util.decodedBase64(mPrefs.getProfileImg()));
        }
        mUSer_name.setText(mPrefs.getUser().getName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
    protected int getLayoutResource() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    private void sendRequestPhone() {
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        // The dialing code goes with its plus sign, for example "+20", in its own parameter beside
        // the raw field text.
        RetroWeb.getClient().create(ServiceApi.class).update_phone(mPrefs.getUser().getId(),
                mCode.getSelectedCountryCodeWithPlus(), mPhone.getText().toString()).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                // The dialog is dismissed on every outcome, including the failure path below.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // Only value "1" opens the code sheet. Any other value just shows the server
                    // message, and the number stays unchanged.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        ActiveBottomSheet activeBottomSheet = new ActiveBottomSheet();
                        activeBottomSheet.show(getSupportFragmentManager(), "update");
                        Toast.makeText(EditPhoneActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // The sheet hands back the entered code. A null result sends nothing, so
                        // the phone is not activated.
                        activeBottomSheet.onCallBack(s -> {
                            if (s != null) {
                                sendRequsetActive(s);
                            }
                        });
                    } else {
                        Toast.makeText(EditPhoneActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EditPhoneActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(EditPhoneActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second step: confirms the code for the current user and, on value "1", saves the user the
     * server returns.
     */
    private void sendRequsetActive(String code) {
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        RetroWeb.getClient().create(ServiceApi.class).active_phone(mPrefs.getUser().getId(), code).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // Saving the returned user data means later calls to mPrefs.getUser() see
                        // the updated record.
                        mPrefs.storeUser(response.body().getData());
                        Toast.makeText(EditPhoneActivity.this, R.string.updated_success, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so pressing back from
                        // the profile does not return to the edit form.
                        finish();
                    } else {
                        Toast.makeText(EditPhoneActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EditPhoneActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(EditPhoneActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
