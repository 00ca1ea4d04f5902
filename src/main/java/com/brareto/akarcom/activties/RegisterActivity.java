/*
 * Registration screen. The register button checks the name and password fields, then sends the
 * stored id, name, app language, password and Firebase token to the register call, with a progress
 * dialog shown until a reply or failure arrives. A reply whose value is "1" opens LoginActivity
 * and closes this screen, and every other outcome shows a toast. init must run before any click,
 * because it creates the preferences object the request reads the id from.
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
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.user_model.UserData;
import com.brareto.akarcom.models.user_model.UserModel;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends ParentActivity {
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.password)
    EditText mPass;
    /**
     * Created in init; read only when the request is built.
     */
    private GlobalPreferences mPrefs;
    @OnClick(R.id.register_btn)
    void onRegister(){
        // With && the password check runs only after the name check passes, and the request goes
        // out only when both return true.
        if (Util.checkError(mName,this)&&Util.checkPassSize(mPass,this)){
            sendRequestComplete();
        }
    }

    private void sendRequestComplete() {
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        // The arguments are positional and follow ServiceApi.register's parameter order: stored
        // id, name, language, password, device token.
        Call<UserModel> call = RetroWeb.getClient().create(ServiceApi.class).
                register(mPrefs.getId(),
                        mName.getText().toString(),
                        Util.getLanguage(),
                        mPass.getText().toString(),
                        FirebaseInstanceId.getInstance().getToken());
        // enqueue runs the call in the background and delivers both callbacks on the main thread,
        // so the views and toasts can be touched directly inside them.
        call.enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
               dialog.dismiss();
               if (response.isSuccessful()){
                   // The server reports success in the body's value field: "1" in any case counts
                   // as success, and any other value comes with a message in msg.
                   if (response.body().getValue().equalsIgnoreCase("1")){
                       UserData user_data = response.body().getData();
                       Log.e("user_Data",user_data.getId()+"    "+user_data.getPhone()+" "+
                               user_data.getName()+"  "+user_data.getLang()+"  "+user_data.getDeviceId());
                       // finish removes this screen, so going back from the login screen does not
                       // return here.
                       startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                       finish();
                   }else {
                       Toast.makeText(RegisterActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                   }
               }else {
                   // A non-success HTTP status lands here and shows only the HTTP reason phrase.
                   Toast.makeText(RegisterActivity.this, response.message(), Toast.LENGTH_SHORT).show();
               }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                dialog.dismiss();
                // Network and conversion errors arrive here; Util.handleException turns the
                // throwable into the text shown.
                Toast.makeText(RegisterActivity.this, Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void init() {
        mPrefs = new GlobalPreferences(getApplicationContext());

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }
}
