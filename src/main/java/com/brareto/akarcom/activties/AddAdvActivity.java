/*
 * Builds and submits a property listing: text fields, a set of option fields fetched per category,
 * and images taken with the camera or picked from the gallery. init reads the category, area,
 * address and coordinates from the launching Intent, then fetches the option definitions and adds
 * one EditText per option to mLinear. Each chosen image passes through onActivityResult, which
 * appends a Base64 entry to mImgs and a multipart part to parts, while DownloadTask writes a JPEG
 * copy into files and rebuilds the slider. onRemove drops one slider position from all three
 * lists, and onAdd validates the form before sendRequestAdv posts everything in one multipart
 * call.
 */
package com.brareto.akarcom.activties;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.dialogs.ProfileDialogFragment;
import com.brareto.akarcom.models.CollectModel;
import com.brareto.akarcom.models.ImagesEditData;
import com.brareto.akarcom.models.options_model.DataEntity;
import com.brareto.akarcom.models.options_model.OptionsModel;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.aminography.choosephotohelper.utils.FileUtilsKt;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the slider click and page-change listeners only so that prepareSlider can register
 * this activity; the listener bodies below do nothing.
 */
public class AddAdvActivity extends ParentActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.size)
    EditText mSize;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.video)
    EditText mVideo;
    @BindView(R.id.desc)
    EditText mDesc;
    @BindView(R.id.remove_adv)
    ImageView mRemoveImg;
    @BindView(R.id.cam_img)
    ImageView mImg;
    /**
     * One Base64 JPEG per chosen image; onAdd refuses to submit while this list is empty.
     */
    private List<ImagesEditData> mImgs = new ArrayList<>();
    /**
     * JPEG copies shown in the slider. DownloadTask appends to it on a background thread while the
     * UI thread reads it, hence the copy-on-write list.
     */
    private List<File> files = new CopyOnWriteArrayList<>();
    /**
     * Scratch holder for the image currently being processed in onActivityResult; each new image
     * overwrites it.
     */
    private Bitmap bitmap;
    private GlobalPreferences mPrefs;
    /**
     * Both come from the launching Intent and are -1 when the extra is absent; each is sent
     * unchanged with the listing.
     */
    private int cat_id,area_id;
    /**
     * Taken from the Intent as strings and passed as they are to add_ads; address also prefills
     * mAddress.
     */
    private String address,lat,lng;
    /**
     * One CollectModel per option field, rebuilt from scratch on each submit.
     */
    private List<CollectModel> options = new ArrayList<>();
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.slider)
    SliderLayout mSlider;
    /**
     * Subfolder of the public Pictures directory where DownloadTask stores its copies.
     */
    private static final String DIR_NAME = "akaryoon";
    /**
     * Request codes that let onRequestPermissionsResult and onActivityResult tell the gallery flow
     * from the camera flow.
     */
    private static final int PERMISSION_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_SNAP = 1;
    private static final int REQUEST_CODE_UPLOAD = 4;
    private static final int REQUEST_CODE_PERM_CAMERA = 2;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, passed to the camera app as EXTRA_SIZE_LIMIT.
     */
    private static final int CAMERA_MAX_FILE_SIZE_BYTE = 2 * 1024 * 1024;
    /**
     * camImg holds the path the camera was asked to write to; onActivityResult reads the photo
     * back from it.
     */
    private String encodedBase64, camImg;
    private List<DataEntity> data;
    /**
     * Option definitions in server order; sendRequestAdv pairs the i-th entry with its field by
     * name to get the option id.
     */
    private List<DataEntity> names;
    /**
     * Multipart image parts, each under the form name "files[]", in the same order as mImgs and
     * files.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * JSON array of the option values, or null when there are no options.
     */
    private String opt;
    /**
     * Option name to its field. Two options with the same name share one key, and the later field
     * replaces the earlier one.
     */
    private HashMap<String, EditText> mEdits = new HashMap<>();
    /**
     * Drives the remove button: the observer set in init hides it for true and shows it for false.
     */
    private MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();
    @BindView(R.id.etPhone)
    EditText mPhone;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_adv;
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

    @OnClick(R.id.back)
    void onBack() {
        onBackPressed();
    }

    /**
     * Choice 0 from the dialog opens the camera; every other choice opens the gallery picker.
     */
    @OnClick(R.id.cam_img)
    void onImg() {
        ProfileDialogFragment dialogFragment = new ProfileDialogFragment();
        dialogFragment.onCallBack(choice -> {
            if (choice == 0) {//camera
                pickCameraImg();
            } else {
                uploadImage();
            }
        });
        dialogFragment.show(getFragmentManager(), "add_imgs");
    }

    /**
     * Needs camera plus both storage permissions. If any is missing it requests all three, and
     * onRequestPermissionsResult calls back here once they are granted. If no camera app can
     * handle the intent, nothing happens and camImg keeps its old value.
     */
    private void pickCameraImg() {
        // check Camera and Storage permissions
        if (ContextCompat.checkSelfPermission(this,  Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager())!= null) {
                camImg = takePhoto(this);

            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERM_CAMERA);
        }
    }

    /**
     * Returns the target path as soon as the camera is launched, before any photo exists. The file
     * name is the current time to the second plus ".jpg", so two shots in the same second would
     * share a path.
     */
    private String takePhoto(Activity activity) {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String timeStamp = new SimpleDateFormat("yyyy-MMM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        String _path = storageDir.toString() + File.separator + timeStamp + ".jpg";
        File file = new File(_path);

        // This URI goes into EXTRA_OUTPUT, so the camera app writes the full-size photo to _path
        // rather than returning a thumbnail.
        Uri outputFileUri = FileUtilsKt.uriFromFile(activity, activity.getApplication().getPackageName(), file);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, CAMERA_MAX_FILE_SIZE_BYTE);
        activity.startActivityForResult(takePictureIntent, REQUEST_CODE_SNAP);

        return _path;
    }

    /**
     * Opens the Matisse picker for images only, allowing up to six per pick; the result comes back
     * under REQUEST_CODE_UPLOAD.
     */
    private void uploadImage() {
        // check gallery permissions
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .maxSelectable(6)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_UPLOAD);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{ android.Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Needs at least one image. The checks then run in the order shown, and && stops at the first
     * field whose Util check returns false, so later fields go unchecked.
     */
    @OnClick(R.id.add)
    void onAdd() {
        if (mImgs.size() != 0) {
            if ((Util.checkError(mName, this)) && Util.checkError(mAddress,
                    this) && Util.checkError(mSize, this) && Util.checkErrorVideo(mVideo,this) && Util.checkError(mPrice, this) && Util.checkError(mDesc, this)) {
                sendRequestAdv();
            }
        } else {
            Toast.makeText(this,R.string.add_imgs, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a progress dialog, gathers the option values into JSON, and posts the whole form. Each
     * callback branch hides the dialog.
     */
    private void sendRequestAdv() {
        ProgressDialog dialog = Util.loadProgress(this);
        dialog.show();

        // A submit after a failed one sends the options afresh, not added to the earlier ones.
        options.clear();
        // Walks option definitions by index up to the number of fields, looking each field up by
        // the definition's name so the value goes with that definition's id.
        for (int i = 0; i < mEdits.size(); i++) {
            EditText dynamicValue = mEdits.get(names.get(i).getName());
            if (options != null) {
                options.add(new CollectModel(names.get(i).getId(), dynamicValue.getText().toString()));
            }else {
                options = null;
            }

        }
        // With no option fields, opt stays null rather than being an empty JSON array.
        if (options.size() > 0) {
            opt = new Gson().toJson(options);

        }else {
            opt = null;
        }
        // The argument order here must match ServiceApi.add_ads, since every value is passed by
        // position.
        RetroWeb.getClient().create(ServiceApi.class).add_ads(mPrefs.getUser().getId(), cat_id, address,
                lat,lng,mName.getText().toString(),
                mSize.getText().toString(), mVideo.getText().toString(),
                mPrice.getText().toString(), mDesc.getText().toString(),
                parts,opt,area_id,mPhone.getText().toString()).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                dialog.hide();
                if (response.isSuccessful()){
                    // A body value of "1", compared ignoring case, counts as success: the server
                    // message is shown, MyAdsActivity opens, and this screen finishes. Any other
                    // value only shows the message, so the form stays filled for another try.
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        String msg = response.body().getMsg();
                        Toast.makeText(AddAdvActivity.this,msg,Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(),MyAdsActivity.class));
                        finish();
                    }else {
                        Toast.makeText(AddAdvActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }else {
                    // A non-2xx reply shows the status code and reason phrase, for example "500
                    // Internal Server Error".
                    Toast.makeText(AddAdvActivity.this,response.code() + " " +response.message(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                dialog.hide();
                // Network or conversion failures are turned into a message by
                // Util.handleException.
                Toast.makeText(AddAdvActivity.this,Util.handleException(getApplicationContext(), t),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.remove_adv)
    void onRemove() {
        if (files.size() > 0) {
            // The slider position indexes files, mImgs and parts together. The lists are filled in
            // the same order the images were added.
            int currentSlider = mSlider.getCurrentPosition();
            // Removing the last image clears the slider and sets isEmpty, which hides the remove
            // button.
            if (files.size()==1){
                mSlider.removeAllSliders();

                isEmpty.setValue(true);
                mSlider.moveNextPosition(true);

            }else {
            mSlider.removeSliderAt(currentSlider);

            }
            // The same index is removed from all three lists so they stay aligned with the slider
            // positions.
            files.remove(currentSlider);
            mImgs.remove(currentSlider);
            parts.remove(currentSlider);

        }

    }


    @Override
    protected void init() {
        // Starts as empty so the remove button stays hidden until the first image is added.
        isEmpty.setValue(true);
        mTitle.setText(R.string.add_your_adv);
        mPrefs = new GlobalPreferences(this);
        cat_id = getIntent().getIntExtra("cat_id",-1);
        area_id = getIntent().getIntExtra("area_id",-1);
        Log.e("area",""+area_id);
        address = getIntent().getStringExtra("address");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        mAddress.setText(address);
        // The camera's photo path outlives a recreation of the screen while the camera is open.
        if (savedInstanceState != null) {
            camImg = savedInstanceState.getString("camImg");
        }
        // The option fields are built asynchronously. Until this request succeeds, names stays
        // null and no option fields exist.
        sendRequestOptions(cat_id);
        isEmpty.observe(this,empty -> {
            if (empty){
                mRemoveImg.setVisibility(View.GONE);
            }else {
                mRemoveImg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * For each option definition it builds a full-width EditText, adds it to mLinear, and
     * registers it in mEdits under its name. The hint is the option name. A status of "odd",
     * compared ignoring case, gets a white background with primary-colour hint text, and any other
     * status gets the reverse. getIsnumber equal to 1 selects a numeric keyboard; anything else
     * selects plain text.
     */
    private void sendRequestOptions(int cat_id) {
        RetroWeb.getClient().create(ServiceApi.class)
                .get_aqar_options(mPrefs.getAppLanguage(), cat_id).enqueue(new Callback<OptionsModel>() {
            @Override
            public void onResponse(Call<OptionsModel> call, Response<OptionsModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        names = response.body().getData();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            DataEntity entity = response.body().getData().get(i);
                            final EditText editText = new EditText(getApplicationContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            editText.setLayoutParams(params);
                            editText.setTextColor(getResources().getColor(R.color.black));
                            editText.setPadding((int)getResources().getDimension(R.dimen.padding_med),(int)getResources().getDimension(R.dimen.padding_med)
                            ,(int)getResources().getDimension(R.dimen.padding_med),(int)getResources().getDimension(R.dimen.padding_med));
                            editText.setHint(response.body().getData().get(i).getName());
                            if (!response.body().getData().get(i).getStatus()
                                    .equalsIgnoreCase("odd")) {
                                editText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                editText.setHintTextColor(getResources().getColor(R.color.colorWhite));

                            } else {
                                editText.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                editText.setHintTextColor(getResources().getColor(R.color.colorPrimary));
                            }
                            if (response.body().getData().get(i)
                                    .getIsnumber() == 1) {
                                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                editText.setInputType(InputType.TYPE_CLASS_TEXT);

                            }
                            editText.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.padding_med));

                            mLinear.addView(editText);
                            mEdits.put(response.body().getData().get(i).getName(), editText);
                            data = response.body().getData();
                            // Loads the option's icon asynchronously and attaches it as a compound
                            // drawable once it arrives. If loading fails, the field simply has no
                            // icon.
                            Picasso.with(getApplicationContext()).load(entity.getIcon32()).into(new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                    // setCompoundDrawablesWithIntrinsicBounds takes left, top,
                                    // right, bottom, so "en" puts the icon on the right and every
                                    // other language puts it on the left.
                                    if (mPrefs.getAppLanguage().equalsIgnoreCase("en")){
                                        editText.setCompoundDrawablesWithIntrinsicBounds(null,null,bitmapDrawable,null);
                                    }else {
                                        editText.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable,null,null,null);
                                    }

                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            });


                        }

                    } else {
                        Toast.makeText(AddAdvActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddAdvActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OptionsModel> call, Throwable t) {
                Toast.makeText(AddAdvActivity.this, Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the slider from the whole list on each call. An empty list just leaves it cleared,
     * and each slide switches after 6000 ms.
     */
    private void prepareSlider(List<File> files) {
        mSlider.removeAllSliders();

        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .image(files.get(i))
                        .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                        .setOnSliderClickListener(this);

                mSlider.addSlider(textSliderView);
            }
            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            mSlider.setDuration(6000);
            mSlider.addOnPageChangeListener(this);
        }
    }

    /**
     * An empty grantResults array passes the loop untouched and is then stopped by the length
     * check, so a cancelled request does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a result with every permission granted calls the picker again; after a denial it
        // would ask again at once.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (grantResults.length > 0) {
            if (requestCode == REQUEST_CODE_PERM_CAMERA) {
                pickCameraImg();
            } else if (requestCode == PERMISSION_REQUEST_CODE) {
                uploadImage();
            }
        }
    }

    /**
     * Both branches run each image through the same pipeline: fix the orientation from the file
     * path, measure a quality-100 JPEG, shrink large images, then append to mImgs and parts and
     * start DownloadTask for the slider copy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_UPLOAD)) {
            List<Uri> uris = Matisse.obtainResult(data);


            // Each URI goes through the pipeline on its own, so a pick of three images adds three
            // entries to every list.
            for (int i = 0 ;i< uris.size();i++){

                String image_path = Util.getRealPathFromURI(this, uris.get(i));

                try {
                    //Getting the Bitmap from Gallery
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uris.get(i));
                    bitmap = Util.modifyImgOrientation(bitmap, image_path);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    long lengthbmp = bytes.toByteArray().length;
                    // Integer division truncates before the comparison: 5,000,000 bytes gives 4
                    // and is scaled to 300 by 300, while 2,500,000 bytes gives 2 and keeps its
                    // size.
                    double fileSizeInMB = lengthbmp / 1048576;
                    if (fileSizeInMB > 2) {
                        int scale = 300;
                        bitmap = Util.scaleBitmap(bitmap, scale, scale);
                    }
                    encodedBase64 = Util.encodedBase64(bitmap);
                    new DownloadTask().execute(bitmap);

                    mImgs.add(new ImagesEditData(encodedBase64));
                    // The part is built from a copy inserted into the media store, not from the
                    // original URI.
                    Uri uri = getImageUri(getApplicationContext(),bitmap);
                    parts.add(Util.convertImgToFile("files[]",this,uri,"files[]"));
                    isEmpty.setValue(false);


                    } catch (IOException e) {
                    // An IOException ends the steps for this image and the loop moves on to the
                    // next URI.
                    e.printStackTrace();
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SNAP) {
            // Uses the path saved by takePhoto, which onSaveInstanceState keeps if the screen is
            // recreated while the camera is open.
            File file = new File(camImg, "");

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();

            Bitmap cam_bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
                    bmOptions);
            // No readable photo at that path (the camera wrote none): nothing is added.
            if (cam_bitmap == null) {
                return;
            }


            bitmap = Util.modifyImgOrientation(cam_bitmap, file.getAbsolutePath());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            long lengthbmp = bytes.toByteArray().length;
            double fileSizeInMB = lengthbmp / 1048576;

            // Same threshold as the gallery branch: the truncated megabyte count must exceed 2
            // before the bitmap is scaled to 300 by 300.
            if (fileSizeInMB > 2) {
                int scale = 300;
                bitmap = Util.scaleBitmap(bitmap, scale, scale);
            }

            new DownloadTask().execute(bitmap);
            encodedBase64 = Util.encodedBase64(bitmap);
            mImgs.add(new ImagesEditData(encodedBase64));
            Uri uri = getImageUri(getApplicationContext(),bitmap);
            parts.add(Util.convertImgToFile("files[]",this,uri,"files[]"));

            isEmpty.setValue(false);

        }

    }


    /**
     * Writes the given bitmap as a JPEG at quality 85 into Pictures/akaryoon, records the file
     * in files, and then refreshes the slider.
     */
    class DownloadTask extends AsyncTask<Bitmap, Void, Void> {

        /**
         * Runs off the UI thread. A failed write is only printed, and onPostExecute still
         * refreshes the slider.
         */
        @Override
        protected Void doInBackground(Bitmap... bitmaps) {

            try {

                saveToFile(bitmaps[0]);


            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs the refresh at
            // once.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    prepareSlider(files);

                }
            });

        }

        /**
         * All three branches write the same way: a name from the time down to milliseconds, added
         * to files before the bytes are written, and compressed as JPEG at quality 85. They differ
         * only in whether the directory already existed or was just created.
         */
        private void saveToFile(Bitmap finalBitmap) throws IOException {
            File mediadir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + "/" + DIR_NAME + "/");
            if (mediadir.exists()) {
                String timeStamp = new SimpleDateFormat("yyMMdd_HHmm_ssSSS").format(new Date());
                String storage = mediadir.toString();
                System.out.println("storage:" + storage);

                File file = new File(storage, timeStamp + ".jpg");
                Log.e("files","not empty");
                files.add(file);
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                out.close();

            } else {
                if (mediadir.mkdir()) {
                    String timeStamp = new SimpleDateFormat("yyMMdd_HHmm_ssSSS").format(new Date());
                    String storage = mediadir.toString();
                    Log.e("storage", storage);
                    File file = new File(storage, timeStamp + ".jpg");
                    files.add(file);
                    FileOutputStream out = new FileOutputStream(file);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    out.close();

                } else {
                    // Reached when the first mkdir returns false. If the directory still does not
                    // exist, the FileOutputStream constructor throws, and the exception reaches
                    // doInBackground's catch after the file has already been added to files.
                    mediadir.mkdir();
                    String timeStamp = new SimpleDateFormat("yyMMdd_HHmm_ssSSS").format(new Date());
                    String storage = mediadir.toString();
                    Log.e("storage", storage);
                    File file = new File(storage, timeStamp + ".jpg");
                    files.add(file);
                    FileOutputStream out = new FileOutputStream(file);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    out.close();
                }
            }

        }
    }

    /**
     * Required by OnSliderClickListener; tapping a slide does nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Required by OnPageChangeListener; the slider's own current position is read in onRemove
     * instead.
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

    /**
     * Stores the bitmap in the device media store under the title "Title" and returns the content
     * URI string parsed back into a Uri for the multipart conversion.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Keeps the pending camera path across recreation; init reads it back under the same "camImg"
     * key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camImg", camImg);
    }

    /**
     * Defers to the parent's back handling; the on-screen back button reaches this through onBack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
