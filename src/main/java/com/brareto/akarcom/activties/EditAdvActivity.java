/*
 * Loads one ad for its owner and keeps the pending edit in three lists that stay in step: parts
 * (static, shared with EditDialog), mImgs (Base64 copies) and added (uris). deleted_ids holds the
 * ids of stored images the owner removed. The slider is rebuilt from images and added whenever
 * either changes, so a slider position maps first to a stored image, then to an added one. Camera
 * and gallery picks return through onActivityResult, and permission prompts through
 * onRequestPermissionsResult. The map and the ad reply may arrive in either order, so both lead to
 * showPlace.
 */
package com.brareto.akarcom.activties;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aminography.choosephotohelper.utils.FileUtilsKt;
import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.adapters.CommentAdapter;
import com.brareto.akarcom.adapters.InputAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.dialogs.EditDialog;
import com.brareto.akarcom.dialogs.ProfileDialogFragment;
import com.brareto.akarcom.models.ImagesEditData;
import com.brareto.akarcom.models.adv_details.AdvDetailsModel;
import com.brareto.akarcom.models.adv_details.CommentsEntity;
import com.brareto.akarcom.models.adv_details.DataEntity;
import com.brareto.akarcom.models.adv_details.ImageModel;
import com.brareto.akarcom.models.comments_model.CommentModel;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The owner's view of one ad (ads_details2) with its editing: the fab shows the image controls
 * (browse, add by camera or gallery, remove the shown image), and the edit button opens EditDialog
 * with the added images, the removed image ids and the ad. After a save the ad is loaded again.
 */
public class EditAdvActivity extends ParentActivity implements OnMapReadyCallback {
    /**
     * The request codes are distinct so the result callbacks can tell which flow returned: 1 and 4
     * are activity results, 2 and 3 are permission prompts.
     */
    private static final int REQUEST_CODE_SNAP = 1;
    private static final int REQUEST_CODE_PERM_CAMERA = 2;
    private static final int PERMISSION_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_UPLOAD = 4;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, passed to the camera app as its size limit.
     */
    private static final int CAMERA_MAX_FILE_SIZE_BYTE = 2 * 1024 * 1024;

    /** The added images as "files[]" parts, sent by EditDialog, which clears them after a save. */
    public static List<MultipartBody.Part> parts = new ArrayList<>();

    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.rate)
    RatingBar mRate;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.inputs)
    RecyclerView mInputs;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.num_views)
    TextView mViews;
    @BindView(R.id.num_advs)
    TextView mAdvs_num;
    @BindView(R.id.date_adv)
    TextView mDate;
    @BindView(R.id.video)
    VideoView mVideo;
    @BindView(R.id.twitter)
    ImageView mTwitter;
    @BindView(R.id.insta)
    ImageView mInsta;
    @BindView(R.id.chat)
    ImageView mChat;
    @BindView(R.id.rec_comments)
    RecyclerView mRec_comments;
    @BindView(R.id.my_comment)
    EditText mComment;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.fab)
    ImageView mFab;
    @BindView(R.id.edit)
    Button mEdit;
    @BindView(R.id.post_comment)
    Button mPost_comment;
    /**
     * The image controls panel; the fab toggles it, and init starts it hidden.
     */
    @BindView(R.id.edit_img)
    RelativeLayout mImg_edit;
    @BindView(R.id.comment_lay)
    LinearLayout mCommentLay;
    @BindView(R.id.lay_progress)
    RelativeLayout mLay_Prog;
    @BindView(R.id.lay_no_internet)
    RelativeLayout mLay_Con;
    @BindView(R.id.lay_empty)
    RelativeLayout mLay_Empty;
    @BindView(R.id.fav_adv)
    ImageView mFav;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.rel_assist)
    LinearLayout mLin;
    @BindView(R.id.remove_adv)
    ImageView mRemoveImg;

    private int ad_id;
    private double lat, lng;
    private DataEntity mData;
    private GoogleMap mMap;
    /** The ad's stored images still kept; the slider shows these first, then the added ones. */
    private List<ImageModel> images = new ArrayList<>();
    /** The added images' uris, in the order of parts and mImgs. */
    private List<String> added = new ArrayList<>();
    /**
     * Base64 JPEG copies of the added images, handed to EditDialog as "imgs"; index i matches
     * parts and added.
     */
    private ArrayList<ImagesEditData> mImgs = new ArrayList<>();
    /**
     * Ids of stored images the owner removed, handed to EditDialog as "deleted_imgs_ids" and
     * cleared after a save.
     */
    private ArrayList<Integer> deleted_ids = new ArrayList<>();
    private List<CommentsEntity> mComments_list = new ArrayList<>();
    /**
     * Path of the file the camera was asked to write, kept so onActivityResult can read it back;
     * null until a camera shot starts.
     */
    private String camImg;

    @OnClick(R.id.fab)
    void onEdit() {
        // Flips between visible and gone, so a second tap hides the controls again.
        mImg_edit.setVisibility(mImg_edit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.edit)
    void onEdit_btn() {
        // The ad must have loaded: EditDialog fills its fields from it.
        if (mData == null)
            return;
        EditDialog dialog = new EditDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("imgs", mImgs);
        bundle.putIntegerArrayList("deleted_imgs_ids", deleted_ids);
        bundle.putSerializable("data", mData);
        dialog.setArguments(bundle);
        // After a save, the added and removed images are forgotten and the ad is fetched again, so
        // the slider shows what the server now holds.
        dialog.onCallBack(result -> {
            added.clear();
            mImgs.clear();
            deleted_ids.clear();
            sendRequest();
        });
        dialog.show(getFragmentManager(), "edit_adv");
    }

    @OnClick(R.id.post_comment)
    void onComment() {
        // A blank comment only marks the field with an error; nothing is sent.
        if (Util.checkError(mComment, this)) {
            // mPrefs.getUser() must return a signed-in user here and in sendRequest.
            RetroWeb.getClient().create(ServiceApi.class).post_comment(mPrefs.getUser().getId(), ad_id,
                    mComment.getText().toString()).enqueue(new Callback<CommentModel>() {
                @Override
                public void onResponse(Call<CommentModel> call, Response<CommentModel> response) {
                    if (response.isSuccessful()) {
                        // On value "1" the returned comment is appended and the field is cleared;
                        // any other value shows nothing.
                        if (response.body().getValue().equalsIgnoreCase("1")) {
                            mComment.setText("");
                            mComments_list.add(response.body().getCommentsEntities());
                            mRec_comments.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(EditAdvActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommentModel> call, Throwable t) {
                    Toast.makeText(EditAdvActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** Removes the shown image: a stored one is noted for deletion, an added one is dropped. */
    @OnClick(R.id.remove_adv)
    void onDeleted() {
        // Example: with 3 stored and 2 added images, position 1 removes stored image 1 and records
        // its id. Position 4 gives i = 1 and removes the second added image from added, parts and
        // mImgs together.
        int pos = mSlider.getCurrentPosition();
        if (pos < images.size()) {
            deleted_ids.add(images.remove(pos).getId());
        } else if (pos - images.size() < added.size()) {
            int i = pos - images.size();
            added.remove(i);
            parts.remove(i);
            mImgs.remove(i);
        }
        // Rebuilding shifts the later images down by one, which keeps slider positions and list
        // indices in step.
        prepareSlider();
    }

    @OnClick(R.id.cam_img)
    void onEditImg() {
        ProfileDialogFragment dialogFragment = new ProfileDialogFragment();
        dialogFragment.onCallBack(choice -> {
            // Choice 0 opens the camera; any other value opens the gallery picker.
            if (choice == 0) {//camera
                pickCameraImg();
            } else {
                uploadImage();
            }
        });
        dialogFragment.show(getFragmentManager(), "add_imgs");
    }

    @OnClick(R.id.arrow_prev)
    void onPrev() {
        mSlider.movePrevPosition(true);
    }

    @OnClick(R.id.arrow_next)
    void onNext() {
        mSlider.moveNextPosition(true);
    }

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_adv;
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.label_edit_ad);
        // Defaults to -1 when the intent has no "adv_id". lat and lng default to 0 and serve only
        // until the ad's own position arrives.
        ad_id = getIntent().getIntExtra("adv_id", -1);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        // Images picked for an edit that was never saved must not go with this ad.
        parts.clear();
        mImg_edit.setVisibility(View.GONE);
        // Favourite, chat and share are for the ad's visitors, not its owner.
        mLin.setVisibility(View.GONE);
        // Three columns for the ad's option fields.
        mInputs.setLayoutManager(new GridLayoutManager(this, 3));
        mRec_comments.setLayoutManager(new LinearLayoutManager(this));
        // The request starts before the map is set up, so showAd may run before onMapReady;
        // showPlace waits until both have happened.
        sendRequest();
        map.onCreate(savedInstanceState);
        map.onResume();
        map.getMapAsync(this);
    }

    private void sendRequest() {
        // The overlay covers the load and the no-internet layout is hidden, so a reload after a
        // save starts clean; only onFailure shows that layout again.
        mLay_Prog.setVisibility(View.VISIBLE);
        mLay_Con.setVisibility(View.GONE);
        RetroWeb.getClient().create(ServiceApi.class).getAdvDetails(mPrefs.getUser().getId(), ad_id).enqueue(new Callback<AdvDetailsModel>() {
            @Override
            public void onResponse(Call<AdvDetailsModel> call, Response<AdvDetailsModel> response) {
                mLay_Prog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        showAd(response.body().getData(), response.body().getIs_comment());
                    } else {
                        Toast.makeText(EditAdvActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EditAdvActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AdvDetailsModel> call, Throwable t) {
                mLay_Prog.setVisibility(View.GONE);
                mLay_Con.setVisibility(View.VISIBLE);
                Toast.makeText(EditAdvActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showAd(DataEntity data, int is_comment) {
        mData = data;
        mTitle.setText(data.getName());
        // A copy, so removals in onDeleted leave the list inside mData, which EditDialog receives,
        // unchanged.
        images = new ArrayList<>(data.getImages());
        prepareSlider();
        mRate.setRating(data.getRate());
        mPrice.setText(data.getPrice() + " " + getString(R.string.rs));
        mAdvs_num.setText(data.getId() + "");
        mViews.setText(data.getViewerCount() + "");
        mDate.setText(data.getDate());
        mDesc.setText(data.getDesc());
        mInputs.setAdapter(new InputAdapter(this, data.getOptions()));
        // Only a URL ending in ".mp4" plays in the VideoView; any other link, or none, hides the
        // view.
        if (data.getVideoUrl() != null && data.getVideoUrl().endsWith(".mp4")) {
            mVideo.setVisibility(View.VISIBLE);
            mVideo.setVideoPath(data.getVideoUrl());
        } else {
            mVideo.setVisibility(View.GONE);
        }
        // The adapter gets this same list, so an appended comment from onComment shows after
        // notifyDataSetChanged.
        mComments_list = data.getComments();
        mRec_comments.setAdapter(new CommentAdapter(getApplicationContext(), mComments_list));
        // An is_comment of 0 hides the comment box; any other value shows it.
        mCommentLay.setVisibility(is_comment == 0 ? View.GONE : View.VISIBLE);
        // The ad's own position replaces the one taken from the intent.
        lat = data.getLat();
        lng = data.getLng();
        showPlace();
    }

    /** The stored images, then the added ones. */
    private void prepareSlider() {
        // Rebuilt from scratch each time, so the slider always mirrors images followed by added,
        // the order onDeleted relies on.
        mSlider.removeAllSliders();
        List<String> urls = new ArrayList<>();
        for (ImageModel model : images)
            urls.add(model.getUrl());
        // Added images show by their uri strings, stored ones by their server URLs.
        urls.addAll(added);
        for (String url : urls) {
            TextSliderView sliderView = new TextSliderView(this);
            sliderView.image(url).setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            mSlider.addSlider(sliderView);
        }
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSlider.setDuration(6000);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        showPlace();
    }

    private void showPlace() {
        // Before the map is ready this returns; onMapReady calls it again once the map exists.
        if (mMap == null)
            return;
        LatLng latLng = new LatLng(lat, lng);
        // Clearing first keeps a single marker when the ad reloads after a save.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.placeholder_one)));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
    }

    private void pickCameraImg() {
        // All three permissions must be granted; otherwise they are requested, and
        // onRequestPermissionsResult calls this method again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without an app that can take the picture, nothing happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String timeStamp = new SimpleDateFormat("yyyy-MMM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
                // A timestamped name in the public Pictures folder, so shots taken in different
                // seconds don't overwrite each other.
                camImg = storageDir + File.separator + timeStamp + ".jpg";
                // With EXTRA_OUTPUT set, the camera saves the photo to that uri, which is why
                // onActivityResult reads camImg rather than the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtilsKt.uriFromFile(this, getPackageName(), new File(camImg)));
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, CAMERA_MAX_FILE_SIZE_BYTE);
                startActivityForResult(takePictureIntent, REQUEST_CODE_SNAP);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERM_CAMERA);
        }
    }

    private void uploadImage() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Each pick allows up to six items, and repeated picks keep appending to the same
            // lists.
            Matisse.from(this)
                    .choose(MimeType.ofAll())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .maxSelectable(6)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_UPLOAD);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as from a cancelled prompt, does nothing; otherwise the action is tried
        // again and checks the permissions itself.
        if (grantResults.length > 0) {
            if (requestCode == REQUEST_CODE_PERM_CAMERA) {
                pickCameraImg();
            } else if (requestCode == PERMISSION_REQUEST_CODE) {
                uploadImage();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each gallery uri is added in turn; a camera shot is read back from camImg.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_UPLOAD) {
            for (Uri uri : Matisse.obtainResult(data))
                addImage(uri);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SNAP) {
            addImage(Uri.fromFile(new File(camImg)));
        }
        // Runs after every result, including a cancelled pick, so the slider is redrawn either
        // way.
        prepareSlider();
    }

    private void addImage(Uri uri) {
        try {
            // The bitmap is read first. If that throws, or if the part can't be built, nothing is
            // added, so the three lists never fall out of step.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // The part name and the file name are both "files[]".
            MultipartBody.Part part = Util.convertImgToFile("files[]", this, uri, "files[]");
            if (part != null) {
                parts.add(part);
                // The copy is a quality-100 JPEG encoded by Util.encodedBase64.
                mImgs.add(new ImagesEditData(Util.encodedBase64(bitmap)));
                added.add(uri.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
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
