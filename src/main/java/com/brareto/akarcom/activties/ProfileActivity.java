/*
 * Shows the signed-in user's profile, read from GlobalPreferences, and lets them edit the name and
 * bio, change the avatar and save. init fills the views from the stored user. onEdit calls
 * changeState to show or hide the edit icons and the save button. Changing the avatar opens a
 * dialog that leads to pickCameraImg or uploadImage. These request a permission first when needed
 * and are retried from onRequestPermissionsResult once it is granted. onActivityResult turns the
 * chosen image into a 300x300 bitmap and encodedBase64. onSave validates the inputs and calls
 * sendRequestUpdate, which posts the id, name, bio and encodedBase64, then stores the returned
 * user.
 */
package com.brareto.akarcom.activties;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.dialogs.ProfileDialogFragment;
import com.brareto.akarcom.models.user_model.UserData;
import com.brareto.akarcom.models.user_model.UserModel;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends ParentActivity {
    @BindView(R.id.circle_img)
    CircleImageView mAvatar;

    @BindView(R.id.change)
    ImageView mChange_img;

    @BindView(R.id.date)
    EditText mCreated_at;

    @BindView(R.id.name)
    TextView mUser_name;

    @BindView(R.id.name_edit)
    ImageView mName_edit;

    @BindView(R.id.pass_edit)
    ImageView mPass_edit;

    @BindView(R.id.phone_edit)
    ImageView mPhone_edit;

    @BindView(R.id.desc_edit)
    ImageView mDesc_edit;

    @BindView(R.id.edit)
    ImageView mEdit_btn;

    @BindView(R.id.btn)
    Button mBtn;

    @BindView(R.id.user_name)
    EditText mUser_inp;

    @BindView(R.id.password)
    EditText mPass;

    @BindView(R.id.phone)
    EditText mPhone;

    @BindView(R.id.desc)
    EditText mDesc;

    @BindView(R.id.iv_name)
    TextView mName;

    private GlobalPreferences mPrefs;

    /**
     * Read by onEdit and after a successful save. No assignment appears in this class, so it stays
     * false.
     */
    private boolean isSaveMode = false;

    /**
     * Request codes let the result callbacks tell apart the camera capture (1), the camera
     * permission request (2), the storage permission request (3) and the gallery pick (4).
     */
    private static final int REQUEST_CODE_SNAP = 1;
    private static final int REQUEST_CODE_PERM_CAMERA = 2;
    private static final int PERMISSION_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_UPLOAD = 4;
    private static final int REQ_CODE_PASS = 11;
    private static final int REQUEST_CODE_PERM_WRITE = 10;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile;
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

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Tapping the password field opens EditPassActivity instead of editing the password in place.
     */
    @OnClick(R.id.password)
    void onPass() {
        Intent intent = new Intent(ProfileActivity.this, EditPassActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.name_edit)
    void onEditName() {
        // Only the name input becomes editable; changeState(true) makes it focusable but never
        // enables it.
        mUser_inp.setEnabled(true);
        mUser_inp.requestFocus();
    }

    @OnClick(R.id.phone_edit)
    void onPhone_edit() {
        mPhone.setEnabled(true);
        // The phone is changed in EditPhoneActivity. sendRequestUpdate does not send mPhone's
        // text.
        Intent intent = new Intent(ProfileActivity.this, EditPhoneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.desc)
    void onDesc() {
        // Tapping the bio field enables multi-line editing and places the cursor there.
        mDesc.setEnabled(true);
        mDesc.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mDesc.setTextIsSelectable(true);
        mDesc.setCursorVisible(true);
        mDesc.requestFocus();
    }

    @OnClick(R.id.edit)
    void onEdit() {
        // With isSaveMode at its starting false, this passes true and shows the editing controls.
        changeState(!isSaveMode);
    }

    @OnClick(R.id.change)
    void onImage() {
        ProfileDialogFragment dialogFragment = new ProfileDialogFragment();
        dialogFragment.onCallBack(which -> {
            // Dialog choice 0 takes a camera photo; any other value opens the gallery picker.
            if (which == 0) {
                pickCameraImg();
            } else {
                uploadImage();
            }
        });
        dialogFragment.show(getFragmentManager(), "profile2");
    }

    private void uploadImage() {
        // Without read-storage permission the picker is not opened. The permission is requested
        // under PERMISSION_REQUEST_CODE, and this method runs again from
        // onRequestPermissionsResult once it is granted.
        if (ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(ProfileActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        else {
            // Single-selection picker over images. Its result arrives in onActivityResult under
            // REQUEST_CODE_UPLOAD.
            Matisse.from(ProfileActivity.this)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_UPLOAD);
        }

    }

    private void pickCameraImg() {
        // Only CAMERA is checked, but CAMERA and write-storage are requested together. The retry
        // looks only at the first result, which is the camera grant.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERM_CAMERA);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle image capture, nothing happens and no error is shown.
            if (cameraIntent.resolveActivity(getPackageManager()) != null)
                startActivityForResult(cameraIntent, REQUEST_CODE_SNAP);
        }
    }

    private void changeState(boolean isSave) {
        // true shows the edit icons, the image-change icon and the save button and hides the edit
        // button. The inputs stay disabled until their own tap handlers enable them.
        if (isSave) {
            mEdit_btn.setVisibility(View.GONE);
            mBtn.setVisibility(View.VISIBLE);
            mName_edit.setVisibility(View.VISIBLE);
            mUser_inp.setFocusable(true);
            mPass_edit.setVisibility(View.VISIBLE);
            mPhone_edit.setVisibility(View.VISIBLE);
            mDesc_edit.setVisibility(View.VISIBLE);
            mChange_img.setVisibility(View.VISIBLE);
        } else {
            mEdit_btn.setVisibility(View.VISIBLE);
            mBtn.setVisibility(View.GONE);
            mName_edit.setVisibility(View.GONE);
            mPass_edit.setVisibility(View.GONE);
            mPhone_edit.setVisibility(View.GONE);
            mDesc_edit.setVisibility(View.GONE);
            mChange_img.setVisibility(View.GONE);
            // isSave is false in this branch, so these four lines disable every input again.
            mUser_inp.setEnabled(isSave);
            mPass.setEnabled(isSave);
            mPhone.setEnabled(isSave);
            mDesc.setEnabled(isSave);
        }
    }

    @OnClick(R.id.btn)
    void onSave() {
        // Checks run in order: the name first, then the phone length. Either failure returns
        // before any request is made.
        if (!Util.checkError(mUser_inp, ProfileActivity.this))
            return;
        if (!Util.checkPhoneSize(mPhone, ProfileActivity.this))
            return;
        sendRequestUpdate();
    }

    private void sendRequestUpdate() {
        // The dialog is shown before the call is queued and hidden in both onResponse and
        // onFailure, so it never outlives the request.
        ProgressDialog progressDialog = Util.loadProgress(ProfileActivity.this);
        progressDialog.show();
        // encodedBase64 is null unless an image was picked or captured during this activity
        // instance.
        RetroWeb.getClient().create(ServiceApi.class).update_Profile(mPrefs.getUser().getId(),
                mUser_inp.getText().toString(), mDesc.getText().toString(), encodedBase64).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                progressDialog.hide();
                if (response.isSuccessful()) {
                    // A body value of "1" means success; any other value shows the server's msg
                    // text.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        UserData userData = response.body().getData();
                        // Saves the returned user in preferences, so setUserData shows the new
                        // name and bio the next time this screen opens.
                        mPrefs.storeUser(userData);
                        mPrefs.storeId(userData.getId());
                        Toast.makeText(ProfileActivity.this, R.string.updated_success, Toast.LENGTH_SHORT).show();
                        // isSaveMode is false here, so this leaves edit mode and disables the
                        // inputs.
                        changeState(isSaveMode);
                    } else
                        Toast.makeText(ProfileActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(ProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                progressDialog.hide();
                Toast.makeText(ProfileActivity.this, Util.handleException(getApplicationContext(), t),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void init() {
        mName.setText(R.string.profile);
        // mPrefs must be created before setUserData, which reads every value from it.
        mPrefs = new GlobalPreferences(this);
        Log.e("user", new Gson().toJson(mPrefs.getUser()));
        setUserData();
    }

    private void setUserData() {
        // A base64 image stored by an earlier gallery pick or camera photo takes priority over the
        // server image URL.
        if (mPrefs.getProfileImg() == null)
            Picasso.with(getApplicationContext()).load(mPrefs.getUser().getImg()).
                    placeholder(R.mipmap.photo_holder).into(mAvatar);
        else
            mAvatar.setImageBitmap(Util.decodedBase64(mPrefs.getProfileImg()));
        mUser_name.setText(mPrefs.getUser().getName());
        mUser_inp.setText(mPrefs.getUser().getName());
        // The country code and the number are joined with no separator; for example, "20" and
        // "1001234567" display as "201001234567".
        mPhone.setText(mPrefs.getUser().getCountry_code() + mPrefs.getUser().getPhone());
        mCreated_at.setText(mPrefs.getUser().getCreated());
        mDesc.setText(mPrefs.getUser().getBio());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Retry only when granted, otherwise a denial would re-request forever
        if (requestCode == REQUEST_CODE_PERM_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickCameraImg();
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadImage();
            }
        }
    }

    /**
     * The most recently picked or captured avatar. encodedBase64 is the value sendRequestUpdate
     * uploads.
     */
    private Bitmap bitmap;
    private String encodedBase64;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_UPLOAD) {
            // maxSelectable(1) makes the first URI the only selection.
            Uri selectedMediaUri = Matisse.obtainResult(data).get(0);
            String realPath = Util.getRealPathFromURI(this, selectedMediaUri);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedMediaUri);
                // The orientation is corrected using the file path before scaling to 300x300, so
                // the scaled image keeps its corrected rotation.
                bitmap = Util.modifyImgOrientation(bitmap, realPath);
                bitmap = Util.scaleBitmap(bitmap, 300, 300);
                encodedBase64 = Util.encodedBase64(bitmap);
                Log.e("profile", encodedBase64);
                // The pick is saved to preferences and shown on later launches, as a camera capture
                // is.
                mPrefs.storePorfileImg(encodedBase64);
                mAvatar.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SNAP) {
            if (data != null) {
                // Without an output URI, the capture intent returns a small thumbnail in the
                // "data" extra.
                bitmap = (Bitmap) data.getExtras().get("data");
                bitmap = Util.scaleBitmap(bitmap, 300, 300);
                // The preview and the encoded string are built from the 300x300 copy, as for a
                // gallery pick, and saved to preferences for later launches.
                mAvatar.setImageBitmap(bitmap);
                encodedBase64 = Util.encodedBase64(bitmap);
                Log.e("base", encodedBase64);
                mPrefs.storePorfileImg(encodedBase64);
            }
        }
    }
}
