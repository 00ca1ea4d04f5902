/*
 * Collects a client name, a phone number and a property type, submits them, and opens
 * CongratsActivity when the server accepts. init loads the list of types for the stored app
 * language into data and into the auto-complete field's adapter. onSend checks the three fields,
 * and sendRequest turns the typed type name into its id from data before posting. Because data is
 * shared between the loading callback and sendRequest, a send made before the list arrives finds
 * no match and is rejected.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.brareto.akarcom.models.aqar_type.AqarTypeModel;
import com.brareto.akarcom.models.aqar_type.DataEntity;
import com.brareto.akarcom.models.reset_model.ResetModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordLocationActivity extends ParentActivity {
    @BindView(R.id.cl_name)
    EditText mCl_name;
    @BindView(R.id.phone_name)
    EditText mPhone;
    @BindView(R.id.aqar_type)
    AutoCompleteTextView mType;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.send_btn)
    Button mBtn;
    /**
     * Starts empty and is replaced by the server's list; sendRequest searches it by name.
     */
    private List<DataEntity> data = new ArrayList<>();
    private GlobalPreferences mPrefs;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.send_btn)
    void onSend() {
        // The && chain short-circuits, so the first checkError call that returns false skips the
        // remaining checks and the request.
        if (Util.checkError(mCl_name,this) && Util.checkError(mPhone,this) && Util.checkError(mType,this)){
            sendRequest();
        }
    }


    private void sendRequest(){
        // Stays 0 if the typed text matches no loaded type name, for example text typed before the
        // list arrives; the field is then marked and nothing is sent.
        int type= 0;
        // Matching ignores case, so typing "villa" matches an entry named "Villa". The loop does
        // not break, so if two entries share a name the last one's id wins.
        for (int i = 0 ; i <data.size();i++){
            if (data.get(i).getName().equalsIgnoreCase(mType.getText().toString()))
            {
                type = data.get(i).getId();
            }
        }
        if (type == 0) {
            mType.setError(getString(R.string.msg_choose_from_list));
            return;
        }
        // The dialog is dismissed in both callbacks, so it never stays up after the call ends.
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        // Posts the client name, the phone number and the resolved type id.
        RetroWeb.getClient().create(ServiceApi.class).photography(mCl_name.getText().toString()
                ,mPhone.getText().toString(),type)
                .enqueue(new Callback<ResetModel>() {
                    @Override
                    public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                        dialog.dismiss();
                        if (response.isSuccessful()){
                            // A value of "1" marks success; otherwise the server's msg is shown
                            // and the form stays open.
                            if (response.body().getValue().equalsIgnoreCase("1")){
                                Toast.makeText(RecordLocationActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // A zero delay still posts the navigation to run after this
                                // callback returns, once the toast has been queued.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(getApplicationContext(), CongratsActivity.class));
                                        // finish drops the form from the back stack after
                                        // CongratsActivity starts.
                                        finish();
                                    }
                                }, 0);
                            }
                            else {
                                Toast.makeText(RecordLocationActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                            }
                        }
                        else {
                            // Non-success HTTP status; message() gives the status text.
                            Toast.makeText(RecordLocationActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<ResetModel> call, Throwable t) {
                        dialog.dismiss();
                        Toast.makeText(RecordLocationActivity.this, Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();

                    }
                });
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_record_location;
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.record);
        mPrefs = new GlobalPreferences(this);
        // Types are fetched once per init. If this call fails, data stays empty and every send is
        // stopped by the type check.
        sendRequestCategories();
    }
    private void sendRequestCategories() {
        // Passes the stored app language to getAqarType, so the names returned are the ones the
        // user types against.
        RetroWeb.getClient().create(ServiceApi.class).getAqarType(mPrefs.getAppLanguage()).enqueue(new Callback<AqarTypeModel>() {
            @Override
            public void onResponse(Call<AqarTypeModel> call, Response<AqarTypeModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // Replaces the list object wholesale; sendRequest reads this field, so it
                        // sees the new list.
                        data = response.body().getData();
                        // A one-element array gives the click listener a flag it can change,
                        // because an anonymous class can only capture effectively final locals.
                        boolean[] isPop = new boolean[]{false};
                        setSpinnerData(data,isPop );

                    } else {
                        Toast.makeText(RecordLocationActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(RecordLocationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AqarTypeModel> call, Throwable t) {

                Toast.makeText(RecordLocationActivity.this, Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * ArrayAdapter places each entry's toString text into the text_drop view of drop_down_cat, so
     * the suggestions show whatever DataEntity.toString returns.
     */
    private void setSpinnerData(List<DataEntity> data, boolean[] isPop){
        ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.drop_down_cat,R.id.text_drop,data);
        mType.setAdapter(dataAdapter);
        // Toggles the drop-down open and closed on each click
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPop starts false, so the first click opens the list and the next one closes
                // it.
                if (!isPop[0]) {
                    mType.showDropDown();
                    isPop[0] = !isPop[0];

                } else {
                    mType.dismissDropDown();
                    isPop[0] = !isPop[0];

                }
            }

        });

    }

    /**
     * All three ParentActivity flags return false here; their effect is decided by the parent
     * class.
     */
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
