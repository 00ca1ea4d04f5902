/*
 * Lets a logged-in user change their password and shows their name and profile picture. init fills
 * the header from GlobalPreferences, preferring a stored base64 image over loading the remote
 * image URL. The save click validates the three inputs in order and, only if all pass, sends old
 * and new password with the user id through the update_password endpoint. The callback closes the
 * progress dialog and reports the server message. On key "1" it opens ProfileActivity and
 * finishes. Back navigation also always goes to ProfileActivity instead of the previous screen.
 */
package com.brareto.akarcom.activties;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPassActivity extends ParentActivity {
    public static final int RESULT_CODE = 2;
    @BindView(R.id.old_pass)
    EditText mOldPass;
    @BindView(R.id.new_pass)
    EditText mNewPass;
    @BindView(R.id.conf_new_pass)
    EditText mConfPass;
    @BindView(R.id.iv_name)
    TextView mName;
    @BindView(R.id.name)
    TextView mUser_name;
    @BindView(R.id.circle_img)
    CircleImageView mImg;
    /**
     * Assigned in init; sendRequest reads the user id from it, so init must have run before a save
     * can send.
     */
    private GlobalPreferences mPrefs;
    @OnClick(R.id.iv_img)void onBack(){
        onBackPressed();
    }
    @OnClick(R.id.btn)
    void onSave(){
        if (!Util.checkPassSize(mOldPass,this))
            return;
        if (!Util.checkPassSize(mNewPass,this))
            return;
        if (!Util.checkMatch(this,mNewPass,mConfPass))
            return;
         sendRequest();
    }
    private void sendRequest() {
        final ProgressDialog dialog = Util.loadProgress(this);
         dialog.show();
         ServiceApi api = RetroWeb.getClient().create(ServiceApi.class);
         // The confirmation field is not sent; it only served the local match check in onSave.
         Call<ResetModel> call = api.update_password(mPrefs.getUser().getId(),mOldPass.getText().toString(),
                mNewPass.getText().toString());
        call.enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                    // The dialog is dismissed before any branch, so it closes for success,
                    // server-side rejection and HTTP errors alike.
                    dialog.dismiss();
                if (response.isSuccessful()){
                    // A key of "1" means success: the message is shown and the screen is replaced
                    // by ProfileActivity. Any other key shows the server's message and keeps the
                    // user here to retry.
                    if (response.body().getKey().equalsIgnoreCase("1")){
                        Toast.makeText(EditPassActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(),ProfileActivity.class));
                        finish();
                    }
                    else {
                        Toast.makeText(EditPassActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // For a non-2xx HTTP status, the HTTP reason phrase is shown instead of a body
                    // message.
                    Toast.makeText(EditPassActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                dialog.dismiss();
                // Network and parsing failures land here; Util.handleException turns the Throwable
                // into the text shown.
                Toast.makeText(EditPassActivity.this, Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void init() {
        mName.setText(R.string.profile);
        mPrefs = new GlobalPreferences(this);
        mUser_name.setText(mPrefs.getUser().getName());
        // A stored base64 image takes priority. Only when none is saved is the user's image URL
        // loaded through Picasso, with photo_holder shown until it arrives.
        if (mPrefs.getProfileImg() == null){
            Picasso.with(getApplicationContext()).load(mPrefs.getUser().getImg()).placeholder(R.mipmap.photo_holder).into(mImg);
        }else {
            mImg.setImageBitmap(Util.decodedBase64(mPrefs.getProfileImg()));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_pass;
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
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ProfileActivity.class));
        finish();

    }
}
