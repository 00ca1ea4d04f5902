/*
 * Collects a request to raise a property budget: owner details, bank data, a property type picked
 * from a server list, two radio-button answers and photos, then posts them in one call. On start,
 * init loads the type list into the autocomplete field. The camera icon opens a dialog that leads
 * either to the camera or to a gallery picker, and onActivityResult turns each returned image into
 * a Base64 entry in mImgs while a DownloadTask writes a JPEG copy to public storage and redraws
 * the slider from files. onAdd resolves the typed type to cat_id, validates the fields and sends
 * everything with mImgs as JSON; success opens CongratsActivity and closes this screen.
 */
package com.brareto.akarcom.activties;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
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
import com.brareto.akarcom.models.ImagesEditData;
import com.brareto.akarcom.models.aqar_type.AqarTypeModel;
import com.brareto.akarcom.models.aqar_type.DataEntity;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.aminography.choosephotohelper.utils.FileUtilsKt;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AqarBudgetActivity extends ParentActivity implements ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {
    /**
     * Request codes; onActivityResult acts only on REQUEST_CODE_SNAP and REQUEST_CODE_UPLOAD,
     * while the other two go with the permission requests.
     */
    private static final int REQUEST_CODE_SNAP = 1;
    private static final int REQUEST_CODE_PERM_CAMERA = 2;
    private static final int PERMISSION_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_UPLOAD = 4;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, passed to the camera app as its size limit.
     */
    private static final int CAMERA_MAX_FILE_SIZE_BYTE = 2 * 1024 * 1024;
    /**
     * Folder under the public Pictures directory where DownloadTask writes its JPEG copies.
     */
    private static final String DIR_NAME = "akaryoon";
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.aqar_type)
    AutoCompleteTextView mType;
    @BindView(R.id.name)
    EditText mNAme;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.region)
    EditText mRegion;
    @BindView(R.id.city)
    EditText mCity;
    @BindView(R.id.bank_name)
    EditText mBank_name;
    @BindView(R.id.acc_num)
    EditText mAcc_num;
    @BindView(R.id.ayban)
    EditText mAyban;
    @BindView(R.id.other_details)
    EditText mOther_details;
    @BindView(R.id.ch_yes)
    AppCompatRadioButton mYes;
    @BindView(R.id.ch_no)
    AppCompatRadioButton mNo;
    @BindView(R.id.sell)
    AppCompatRadioButton mSell;
    @BindView(R.id.buy)
    AppCompatRadioButton mBuy;
    @BindView(R.id.easing)
    AppCompatRadioButton mLeasing;
    @BindView(R.id.property_management)
    AppCompatRadioButton mProperty;
    @BindView(R.id.other)
    AppCompatRadioButton mOther;
    /**
     * Path the camera was told to write to; read back when REQUEST_CODE_SNAP returns.
     */
    private String camImg;
    private String encodedBase64;
    private Bitmap bitmap;
    /**
     * DownloadTask adds to this list on a background thread while prepareSlider iterates it on the
     * UI thread; a copy-on-write list iterates over a snapshot, so that iteration cannot throw
     * ConcurrentModificationException.
     */
    private List<File> files = new CopyOnWriteArrayList<>();
    private GlobalPreferences mPrefs;
    /**
     * One Base64 entry per accepted image, sent as JSON with the request; entries are only added
     * on this screen, never removed.
     */
    private List<ImagesEditData> mImgs = new ArrayList<>();
    /**
     * Types from the server; replaced as a whole when the list arrives, and searched by name in
     * onAdd.
     */
    private List<DataEntity> data = new ArrayList<>();
    /**
     * Id of the type whose name matches the typed text; stays 0 until a match is found, and keeps
     * an earlier match if the text later matches nothing.
     */
    private int cat_id;
    /**
     * Hooks of ParentActivity; this screen answers false to each of the three.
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

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_aqar_budget;
    }
    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }
    @OnClick(R.id.cam_img)
    void onImg() {
        ProfileDialogFragment fragment = new ProfileDialogFragment();
        fragment.onCallBack(new ProfileDialogFragment.ProfileListner() {
            @Override
            public void callBack(int pos) {
                if (pos == 0) {
                    pickCameraImg();
                } else {
                    uploadImage();
                }

            }
        });
        fragment.show(getFragmentManager(), "add_imgs");
    }
    private void pickCameraImg() {
        // Only the camera permission is checked, but camera and storage write are requested
        // together; when the request is made, no photo is taken on this tap.
        if (ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERM_CAMERA);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no app able to handle the capture intent, nothing starts and camImg keeps its
            // old value.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                camImg = takePhoto(this);

            }
        }
    }
    /**
     * Builds a path in the public Pictures folder named by the current time as
     * yyyy-MMM-dd_HH-mm-ss.jpg, hands the camera a URI for it made with the package name as the
     * second argument, and returns the path so onActivityResult can read the file the camera
     * wrote.
     */
    private String takePhoto(Activity activity) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String imgPath = file.toString() + File.separator + new SimpleDateFormat("yyyy-MMM-dd_HH-mm-ss", Locale.getDefault()).format(new Date()) + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtilsKt.uriFromFile(activity, activity.getApplication().getPackageName(), new File(imgPath)));
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, CAMERA_MAX_FILE_SIZE_BYTE);
        activity.startActivityForResult(intent, REQUEST_CODE_SNAP);
        return imgPath;
    }
    private void uploadImage() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            // The picker allows up to four images and returns their URIs under
            // REQUEST_CODE_UPLOAD.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .maxSelectable(4)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_UPLOAD);
        }
    }
    @OnClick(R.id.add_btn)
    void onAdd() {
        // Stays null when neither yes nor no is checked, and null is passed on as is.
        String answer=null;
        if (mYes.isChecked()) {
            answer=mYes.getText().toString();
        } else if (mNo.isChecked()) {
            answer=mNo.getText().toString();
        }
        // The first checked button in this order wins; null if none is checked.
        String type=null;
        if (mSell.isChecked()) {
            type=mSell.getText().toString();
        } else if (mBuy.isChecked()) {
            type=mBuy.getText().toString();
        } else if (mOther.isChecked()) {
            type=mOther.getText().toString();
        }else if (mLeasing.isChecked()){
            type=mLeasing.getText().toString();
        }else if (mProperty.isChecked()){
            type=mProperty.getText().toString();
        }

        // Case-insensitive match of the typed text against each type name; the loop does not stop
        // early, so with duplicate names the last match sets cat_id.
        for (int i=0;i<data.size();i++){
            if (mType.getText().toString().equalsIgnoreCase(data.get(i).getName())){
                cat_id=data.get(i).getId();
            }
        }
        // && stops at the first Util.checkError that returns false, so the fields after it are not
        // checked on this tap and nothing is sent.
        if (Util.checkError(mNAme,this)&&Util.checkError(mPhone,this)&&
                Util.checkError(mCity,this)&&Util.checkError(mRegion,this)
                &&Util.checkError(mType,this)&&Util.checkError(mBank_name,this)
                &&Util.checkError(mAcc_num,this)&&Util.checkError(mAyban,this)&&Util.checkError(mOther_details,this)){
            sendRequestRais(answer,type);
        }

    }
    private void sendRequestRais(String ans,String type) {
        // The progress dialog stays up until either callback runs.
        final ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();
        // The user id comes from stored preferences; mImgs is serialized with Gson into a single
        // string argument.
        RetroWeb.getClient().create(ServiceApi.class).increase_budget(mPrefs.getUser().getId(),mNAme.getText().toString(),
                mPhone.getText().toString(),mRegion.getText().toString(),cat_id,ans,type,
                mBank_name.getText().toString(),mAcc_num.getText().toString(),mAyban.getText().toString(),mCity.getText().toString(),mOther_details.getText()
                        .toString(),new Gson().toJson(mImgs)).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                dialog.hide();
                if (response.isSuccessful()){
                    // A body value of "1", compared case-insensitively, marks success; any other
                    // value shows the server's message and keeps the screen open.
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        String msg=response.body().getMsg();
                        Toast.makeText(AqarBudgetActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // A delay of 0 queues the navigation on this thread's looper, so it runs
                        // after the callback returns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent in=new Intent(getApplicationContext(), CongratsActivity.class);
                                startActivity(in);
                                // finish removes this screen, so going back from CongratsActivity
                                // skips the form.
                                finish();

                            }
                        },0);
                    }else {
                        Toast.makeText(AqarBudgetActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();                    }

                }else {
                    // A non-2xx response shows the HTTP status message.
                    Toast.makeText(AqarBudgetActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                dialog.hide();
                // Network or parsing failures are turned into a message by Util.handleException.
                Toast.makeText(AqarBudgetActivity.this, Util.handleException(getApplicationContext() ,t), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only with RESULT_OK; a cancelled pick or photo changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_UPLOAD) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                Uri uri = mSelected.get(i);
                // The file path goes only to Util.modifyImgOrientation; the bitmap itself is read
                // through the URI.
                String path = Util.getRealPathFromURI(this, uri);
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    bitmap = Util.modifyImgOrientation(bitmap, path);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Compressing at quality 100 here only measures the size; the bytes are then
                    // dropped.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    // Integer division by 1,048,576 rounds down, so 3,000,000 bytes gives 2 and is
                    // not scaled; scaling starts at 3,145,728 bytes.
                    double currentFileSize = byteArrayOutputStream.toByteArray().length / (1024 * 1024);
                    if (currentFileSize > 2) {
                        int maxsize = 300;
                        // Util.scaleBitmap gets 300 for both the width and the height limit.
                        bitmap = Util.scaleBitmap(bitmap, maxsize, maxsize);
                    }
                    encodedBase64 = Util.encodedBase64(bitmap);
                    // The task saves its argument, so a later loop pass replacing the bitmap field
                    // does not change what it saves.
                    new DownloadTask().execute(bitmap);
                    mImgs.add(new ImagesEditData(encodedBase64));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SNAP) {
            // camImg is set in takePhoto, and kept in the saved state if the activity was
            // recreated in between.
            File file = new File(camImg, "");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeFile returns null if the file cannot be read; nothing is added then.
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                return;
            }
            // Same size check as the gallery branch: only a JPEG of 3,145,728 bytes or more at
            // quality 100 is scaled down.
            bitmap = Util.modifyImgOrientation(bitmap, file.getAbsolutePath());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            double currentFileSize = byteArrayOutputStream.toByteArray().length / (1024 * 1024);
            if (currentFileSize > 2) {
                int maxsize = 300;
                bitmap = Util.scaleBitmap(bitmap, maxsize, maxsize);
            }
            new DownloadTask().execute(bitmap);
            encodedBase64 = Util.encodedBase64(bitmap);
            mImgs.add(new ImagesEditData(encodedBase64));


        }


    }
    /**
     * Writes one bitmap to disk off the UI thread, then rebuilds the slider on the UI thread from
     * every file saved so far.
     */
    class DownloadTask extends AsyncTask<Bitmap, Void, Void> {
        @Override
        protected Void doInBackground(Bitmap... params) {
            try {
                saveToFile(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
                // files holds every saved copy, so each finished task redraws the whole slider
                // rather than adding one slide.
                prepareSlider(files);


        }
        /**
         * Writes into Pictures/akaryoon, creating the folder when it is missing; the name pattern
         * yyMMdd_HHmm_ssSSS goes down to milliseconds, so two saves in the same second get
         * different names.
         */
        private void saveToFile(Bitmap bitmap) throws IOException {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + DIR_NAME + "/");
            if (file.exists()) {
                String timeStamp = new SimpleDateFormat("yyMMdd_HHmm_ssSSS").format(new Date());
                String storage = file.toString();
                System.out.println("storage:" + storage);
                File imageFile = new File(storage, timeStamp + ".jpg");
                Log.e("files", "not empty");
                files.add(imageFile);
                FileOutputStream fos = new FileOutputStream(imageFile);
                // Quality 85 for the stored copy, below the 100 used for the size check.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                fos.close();
            } else if (file.mkdir()) {
                String timeStamp = new SimpleDateFormat("yyMMdd_HHmm_ssSSS").format(new Date());
                String storage = file.toString();
                Log.e("storage", storage);
                File imageFile = new File(storage, timeStamp + ".jpg");
                files.add(imageFile);
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                fos.close();


            } else {
                // This runs on the background thread inside doInBackground, so the toast is shown
                // on the UI thread.
                runOnUiThread(() -> Toast.makeText(AqarBudgetActivity.this, file.canWrite() + "", Toast.LENGTH_SHORT).show());
            }

        }
    }
    private void prepareSlider(List<File> files) {
        // Clearing first lets the slider be rebuilt from the full list without repeating earlier
        // slides.
        mSlider.removeAllSliders();
        // With no files the slider stays empty, and no transformer, indicator or listener is set.
        if (files.size() > 0) {
            for (File file : files) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .image(file)
                        .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                        .setOnSliderClickListener(this);


                mSlider.addSlider(textSliderView);


            }
            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            // Slides change every 6000 ms.
            mSlider.setDuration(6000);
            mSlider.addOnPageChangeListener(this);
        }
    }

    /**
     * Required by the page and slider listener interfaces; page changes and slide clicks are
     * ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }

    @Override
    protected void init() {
    mTitle.setText(R.string.increase_budget);
        // mPrefs must be set before sendRequestCategories runs, since the language for that
        // request and the user id for the later submit are read from it.
        mPrefs = new GlobalPreferences(this);
        // The camera's photo path outlives a recreation of the screen while the camera is open.
        if (savedInstanceState != null) {
            camImg = savedInstanceState.getString("camImg");
        }
        sendRequestCategories();

    }
    private void sendRequestCategories() {
        // The type list is requested in the app's stored language.
        RetroWeb.getClient().create(ServiceApi.class).getAqarType(mPrefs.getAppLanguage()).enqueue(new Callback<AqarTypeModel>() {
            @Override
            public void onResponse(Call<AqarTypeModel> call, Response<AqarTypeModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        data = response.body().getData();
                        // A fresh one-element flag array on each load, so the dropdown toggle
                        // starts in the closed state after every reload.
                        setSpinnerData(data, new boolean[]{false});

                    } else {
                        Toast.makeText(AqarBudgetActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AqarBudgetActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<AqarTypeModel> call, Throwable t) {
                Toast.makeText(AqarBudgetActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void setSpinnerData(List<DataEntity> data, boolean[] popup) {
        // ArrayAdapter shows each DataEntity through its toString in the text_drop view.
        ArrayAdapter<DataEntity> typesAdapter = new ArrayAdapter<DataEntity>(this,
                R.layout.drop_down_cat, R.id.text_drop, data);
        mType.setAdapter(typesAdapter);
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one-element array gives the listener a flag it can change; ^= true flips it,
                // so taps alternate between opening and closing the dropdown.
                if (!popup[0]) {
                    mType.showDropDown();
                    popup[0] ^= true;
                } else {
                    mType.dismissDropDown();
                    popup[0] ^= true;

                }
            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo path across recreation; init reads it back under the same key.
        outState.putString("camImg", camImg);
    }

    @Override
    public void onBackPressed() {
        // Only delegates; the back icon reaches here through onBack.
        super.onBackPressed();
    }

}
