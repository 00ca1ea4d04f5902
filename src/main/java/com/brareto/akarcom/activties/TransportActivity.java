/*
 * Shows the current user's bank account number and IBAN and lets them submit a transfer request.
 * init sets the title, creates the preferences and starts the bank-data request at once, hiding
 * the content layout behind a progress layout until a callback answers. The transfer button checks
 * the four input fields and, only if all pass, posts them with the same user_id. A server value of
 * "1" opens CongratsActivity and closes this screen; any other result shows a toast and leaves the
 * form filled in.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.brareto.akarcom.models.transfer_model.TransferModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportActivity extends ParentActivity {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.money)
    EditText mReason;
    @BindView(R.id.thirthName)
    EditText mFullName;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.acc_num)
    TextView mAcc_num;
    @BindView(R.id.ebian_number)
    TextView mEbiab_num;
    @BindView(R.id.lin)
    LinearLayout mLin;
    @BindView(R.id.lay_progress)
    RelativeLayout mRel_prog;
    private GlobalPreferences mPrefs;
    /**
     * Starts at 1 and is replaced with the stored user's id in sendRequestBankData when a user is
     * saved. sendRequestTransfer reads this field without looking it up again, so it depends on
     * that earlier call from init.
     */
    private int user_id=1;

    @Override
    protected void init() {
        mTitle.setText(R.string.transfer);
        // Must be created before sendRequestBankData runs, because that method reads the stored
        // user from it.
        mPrefs =new GlobalPreferences(this);
        sendRequestBankData();

    }

    private void sendRequestBankData() {
        // Keeps the account fields hidden while the request is pending; both callbacks below
        // reverse these two calls.
        mRel_prog.setVisibility(View.VISIBLE);
        mLin.setVisibility(View.GONE);
        if (mPrefs.getUser()!=null){
            user_id=mPrefs.getUser().getId();
        }
        // enqueue returns at once, so init finishes before any bank data arrives and the fields
        // stay empty until onResponse fills them.
        RetroWeb.getClient().create(ServiceApi.class).getBank(user_id).enqueue(new Callback<TransferModel>() {
            @Override
            public void onResponse(Call<TransferModel> call, Response<TransferModel> response) {
                // Visibility is restored before the result is checked, so the form comes back
                // whether the server accepts, rejects or errors.
                mRel_prog.setVisibility(View.GONE);
                mLin.setVisibility(View.VISIBLE);
                if (response.isSuccessful()){
                    // A value of "1", compared case-insensitively, marks success; any other value
                    // means msg holds the text to show instead.
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        int acc_num=response.body().getAccountNum();
                        // Appending "" turns the int into text; passing the bare int to setText
                        // would be taken as a string resource id.
                        mAcc_num.setText(acc_num+"");
                        mEbiab_num.setText(response.body().getIbanNum()+"");
                    }else {
                        Toast.makeText(TransportActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // A non-2xx HTTP reply: the HTTP status message is shown, since the body is
                    // not read on this path.
                    Toast.makeText(TransportActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TransferModel> call, Throwable t) {
                mRel_prog.setVisibility(View.GONE);
                mLin.setVisibility(View.VISIBLE);
                Toast.makeText(TransportActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transport;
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

    @OnClick(R.id.trans_btn)
    void onTransfer(){
        // && stops at the first false check, so fields are checked name, price, reason, phone in
        // that order. If the name fails, the other three are not checked and no request is sent.
        if (Util.checkError(mFullName,this)&&Util.checkError(mPrice,this)&&Util.checkError(mReason,this)&&Util.checkError(mPhone,this)){
            sendRequestTransfer();

        }
    }

    private void sendRequestTransfer() {
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        // Arguments go in the order user id, name, price, reason, phone, each as the raw text of
        // its field; price is not parsed into a number here.
        RetroWeb.getClient().create(ServiceApi.class).transfer_bank(user_id,mFullName.getText().toString(),mPrice.getText().toString()
                ,mReason.getText().toString(),mPhone.getText().toString()).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                // The dialog is hidden in both callbacks before any toast or navigation, so it
                // never stays over the next screen.
                dialog.hide();
                if (response.isSuccessful()){
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        Toast.makeText(TransportActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // finish() after starting CongratsActivity removes this screen from the
                        // back stack, so pressing back there does not return to the filled form.
                        startActivity(new Intent(getApplicationContext(),CongratsActivity.class));
                        finish();
                    }else {
                        Toast.makeText(TransportActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(TransportActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                dialog.hide();
                Toast.makeText(TransportActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
