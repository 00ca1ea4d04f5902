/*
 * Shows the details of one advertisement, fetched by its id, and lets a signed-in user act on it.
 * init reads the ad id from the launching intent, starts the details request and sets up the map.
 * The Retrofit callback then fills the views, image slider, option grid, comments list and video.
 * It also stores fav, phone, lat/lng, precentage, video_id and sup_name, which the later click
 * handlers read. Account-only actions check mPrefs.getStatus() and otherwise show a login
 * snackbar. The map callback and the details response arrive independently, so the map marker
 * depends on which one comes first.
 */
package com.brareto.akarcom.activties;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.adapters.CommentAdapter;
import com.brareto.akarcom.adapters.InputAdapter;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.dialogs.RateDialog;
import com.brareto.akarcom.dialogs.ReserveDialog;
import com.brareto.akarcom.models.Comment_Model;
import com.brareto.akarcom.models.InputModel;
import com.brareto.akarcom.models.adv_details.AdvDetailsModel;
import com.brareto.akarcom.models.adv_details.CommentsEntity;
import com.brareto.akarcom.models.adv_details.ImageModel;
import com.brareto.akarcom.models.adv_details.OptionsEntity;
import com.brareto.akarcom.models.comments_model.CommentModel;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrevAdvActivity extends ParentActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, OnMapReadyCallback {
    private static final String API_KEY = "YOUR_API_KEY";
    @BindView(R.id.main)
    LinearLayout mLin;
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.etPhoneLay)
    LinearLayout mLinPhone;
    @BindView(R.id.insta)
    ImageView mInsta;
    @BindView(R.id.twitter)
    ImageView mTwitter;
    @BindView(R.id.video)
    VideoView mVideo;
    /**
     * Looked up with findViewById in init rather than bound, and must be set before the details
     * response arrives, because the response callback uses it.
     */
    private YouTubePlayerView mVideo_api;
    @BindView(R.id.lay_no_internet)
    RelativeLayout mLay_Con;
    @BindView(R.id.lay_empty)
    RelativeLayout mLay_Empty;
    @BindView(R.id.lay_progress)
    RelativeLayout mLay_Prog;
    @BindView(R.id.date_adv)
    TextView mDate;
    @BindView(R.id.rate)
    RatingBar mRate;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.inputs)
    RecyclerView mInputs;
    @BindView(R.id.num_advs)
    TextView mAdvs_num;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.fav_adv)
    ImageView mFav;
    @BindView(R.id.num_views)
    TextView mViews;
    @BindView(R.id.size_real)
    TextView mSize;
    @BindView(R.id.comment_lay)
    LinearLayout mCommentLay;
    @BindView(R.id.my_comment)
    EditText mComment;
    @BindView(R.id.rec_comments)
    RecyclerView mRec_comments;
    @BindView(R.id.chat)
    ImageView mChat;
    List<InputModel> models = new ArrayList<>();
    List<Comment_Model> comments = new ArrayList<>();
    @BindView(R.id.map)
    MapView map;
    private InputAdapter mAdapter;
    private List<ImageModel> images;
    /**
     * Null until the details load; onComment appends new comments to this same list, so a comment
     * posted before loading is not added anywhere.
     */
    private List<CommentsEntity> mComments_list;
    private GoogleMap mMap;
    private CommentAdapter mAdapter_comment;
    private int act_from;
    /**
     * Both stay 0 until the details load; onMapReady treats either being 0 as "no location yet"
     * and falls back to the intent extras.
     */
    private double lng, lat;
    /**
     * Supplier name from the details response, passed to the chat screen; null until loaded.
     */
    private String sup_name;
    private GlobalPreferences mPrefs;
    /**
     * Favorite flag string as loaded with the details ("0" or otherwise); read by onLike to pick
     * the interim icon.
     */
    private String fav;
    /**
     * Number used for the tel: URI in onPhone; set only from the details response.
     */
    private String phone;
    private int ad_id;
    private float precentage;
    /**
     * Set only when the video URL yields a YouTube id; onInitializationSuccess reads it when the
     * player reports ready.
     */
    private String video_id;
    /**
     * Sent with the details request; it is 1 when no user is stored in preferences.
     */
    private int user_id;
    /**
     * Request code for the CALL_PHONE permission, the only runtime permission this class asks for.
     */
    private static final int MY_PERMISSION_CALL = 1;

    @OnClick(R.id.back_lay)
    void onBack() {
        onBackPressed();
    }

    /**
     * Shared fallback for every action that needs a signed-in user: a long snackbar on the root
     * layout whose action opens LoginActivity.
     */
    private void showCaution() {
        Snackbar.make(mLin, getString(R.string.sorry_login), Snackbar.LENGTH_LONG).setAction(getString(R.string.login), view -> {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
        }).show();
    }

    /**
     * Opens the chat with the ad id and supplier name; sup_name is null if the details have not
     * loaded yet.
     */
    @OnClick(R.id.chat)
    void onChat() {
        if (mPrefs.getStatus()) {
            Intent i = new Intent(PrevAdvActivity.this, ChatActivity.class);
            i.putExtra("ads_id", ad_id);
            i.putExtra("name", sup_name);
            startActivity(i);
        } else {
            showCaution();
        }
    }

    /**
     * The dialog gets the ad id as an argument, and its callback copies the rating it reports into
     * the rating bar, so the bar updates without reloading the details.
     */
    @OnClick(R.id.rate_lay)
    void onRate_lay() {
        if (mPrefs.getStatus()) {
            RateDialog rateDialog = new RateDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("adv_id", ad_id);
            rateDialog.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            rateDialog.show(fragmentManager, "rate_fragm");
            rateDialog.onCallBackListner(rating -> mRate.setRating(rating));
        } else {
            showCaution();
        }
    }

    @OnClick(R.id.fav_adv)
    void onLike() {
        if (mPrefs.getStatus()) {
            // The icon set here is chosen only from fav as loaded with the details, because fav is
            // not changed after a toggle. The response below then replaces the icon based on
            // whether the server reports "liked". fav is null until the details have loaded.
            if ("1".equalsIgnoreCase(fav)) {
                mFav.setImageResource(R.mipmap.favorite_heart_button_green_one);
            } else {
                mFav.setImageResource(R.mipmap.favorite);
            }
            // The server decides the new state. For example, value "1" with data "liked" sets the
            // favorite icon, value "1" with other data sets the green icon, and any other value
            // shows the server's msg. A user id is read from preferences here, so this path relies
            // on a stored user whenever getStatus() is true.
            ServiceApi setFav_serv = RetroWeb.getClient().create(ServiceApi.class);
            Call<ResetModel> setFavs = setFav_serv.setFav(mPrefs.getUser().getId(), ad_id);
            setFavs.enqueue(new Callback<ResetModel>() {
                @Override
                public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getValue().equalsIgnoreCase("1")) {
                            if (response.body().getData().equalsIgnoreCase("liked")) {
                                mFav.setImageResource(R.mipmap.favorite);
                            } else {
                                mFav.setImageResource(R.mipmap.favorite_heart_button_green_one);
                            }
                        } else {
                            Toast.makeText(PrevAdvActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PrevAdvActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResetModel> call, Throwable t) {
                    Toast.makeText(PrevAdvActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            showCaution();
        }
    }

    /**
     * Posts only when Util.checkError accepts the comment field. On a response whose value is "1",
     * the comment object the server returns is appended to mComments_list. The input is then
     * cleared and the list is rebound. Any other value leaves the field and list as they were.
     */
    @OnClick(R.id.send_comment)
    void onComment() {
        if (mPrefs.getStatus()) {
            if (Util.checkError(mComment, this)) {
                ServiceApi commentServ = RetroWeb.getClient().create(ServiceApi.class);
                Call<CommentModel> postComment = commentServ.post_comment(mPrefs.getUser().getId(), ad_id, mComment.getText().toString());
                postComment.enqueue(new Callback<CommentModel>() {
                    @Override
                    public void onResponse(Call<CommentModel> call, Response<CommentModel> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getValue().equalsIgnoreCase("1")) {
                                CommentsEntity mComment_mod = response.body().getCommentsEntities();
                                if (mComments_list != null) {
                                    mComment.setText("");
                                    mComments_list.add(mComment_mod);
                                    // A fresh CommentAdapter over the same list is set on the
                                    // RecyclerView, so the appended comment appears at the end.
                                    mAdapter_comment = new CommentAdapter(getApplicationContext(), mComments_list);
                                    mRec_comments.setAdapter(mAdapter_comment);
                                    mAdapter.notifyDataSetChanged();
                                }

                            }
                        } else {
                            Toast.makeText(PrevAdvActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentModel> call, Throwable t) {
                        Toast.makeText(PrevAdvActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            showCaution();
        }
    }

    /**
     * Opens the reservation dialog for this ad; the dialog receives only the ad id.
     */
    @OnClick(R.id.reserve)
    void onReserve() {
        if (mPrefs.getStatus()) {
            ReserveDialog reserveDialog = new ReserveDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("adv_id", ad_id);
            reserveDialog.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            reserveDialog.show(fragmentManager, "reserve");
        } else {
            showCaution();
        }
    }

    /**
     * Needs no sign-in. Without the CALL_PHONE permission it only asks for it, and
     * onRequestPermissionsResult calls this method again once granted. With the permission it
     * dials directly through ACTION_CALL, not the dialer screen.
     */
    @OnClick(R.id.phone)
    void onPhone() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSION_CALL);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    /**
     * Forwards the ad's percentage and id, and the price as displayed, which carries the currency
     * suffix added when the details load. The coordinates come from the launching intent's extras
     * (default 0), not from the details response.
     */
    @OnClick(R.id.signature)
    void onSignature() {
        if (mPrefs.getStatus()) {
            Intent intent = new Intent(PrevAdvActivity.this, EcontractActivity.class);
            intent.putExtra("prec", precentage);
            intent.putExtra("adv_id", ad_id);
            intent.putExtra("price", mPrice.getText().toString());
            intent.putExtra("lat", getIntent().getDoubleExtra("lat", 0));
            intent.putExtra("lng", getIntent().getDoubleExtra("lng", 0));
            startActivity(intent);
        } else {
            showCaution();
        }
    }

    /**
     * Shares the description text currently shown, together with the store page link, through a
     * Util helper.
     */
    @OnClick(R.id.twitter)
    void onTwitter() {
        Util.share_twitter(this, mDesc.getText().toString(), "https://play.google.com/store/apps/details?id=com.brareto.akarcom");
    }

    /**
     * Same text and link as onTwitter, passed to a different Util sharing helper.
     */
    @OnClick(R.id.insta)
    void onInsta() {
        Util.share_whats(this, mDesc.getText().toString(), "https://play.google.com/store/apps/details?id=com.brareto.akarcom");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_prev_adv;
    }


    /**
     * These three overrides of ParentActivity's hooks each return false.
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

    /**
     * mPrefs must be created before sendRequest, because sendRequest reads the stored user. The
     * MapView is given onCreate and onResume here, and onDestroy later, before getMapAsync
     * registers this activity for onMapReady.
     */
    @Override
    protected void init() {
        mTitle.setText(R.string.adv);
        mPrefs = new GlobalPreferences(this);
        // Defaults to -1 when the extra is missing; that id is still sent to the server and stored
        // for every later action.
        ad_id = getIntent().getIntExtra("adv_id", -1);
        mVideo_api = findViewById(R.id.video_yot);

        sendRequest(ad_id);
        map.onCreate(savedInstanceState);
        map.onResume();
        map.getMapAsync(this);
        // Any exception from initializing the maps library is printed and ignored, so the screen
        // still opens.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read from the intent with -1 as default; nothing shown in this class reads it
        // afterwards.
        act_from = getIntent().getIntExtra("act_from", -1);
    }

    /**
     * Shows the progress layout and hides the empty and no-connection layouts before the call. On
     * success with value "1" it fills the screen; a "0" value shows the server's msg. An
     * unsuccessful HTTP status shows the status code, and a network failure shows the
     * no-connection layout. Each of these outcomes hides the progress layout first.
     */
    private void sendRequest(int advId) {
        mLay_Prog.setVisibility(View.VISIBLE);
        mLay_Empty.setVisibility(View.GONE);
        mLay_Con.setVisibility(View.GONE);
        if (mPrefs.getUser() == null) {
            user_id = 1;
        } else {
            user_id = mPrefs.getUser().getId();
        }
        ServiceApi detailsServ = RetroWeb.getClient().create(ServiceApi.class);
        Call<AdvDetailsModel> advDetails = detailsServ.getAdvDetails(user_id, advId);
        advDetails.enqueue(new Callback<AdvDetailsModel>() {
            @Override
            public void onResponse(Call<AdvDetailsModel> call, Response<AdvDetailsModel> response) {
                mLay_Prog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        sup_name = response.body().getData().getSup_name();
                        fav = response.body().getData().getFav();
                        // Fav "0" shows the green icon and any other value the favorite icon. This
                        // matches onLike, where a "liked" reply sets the favorite icon.
                        if (response.body().getData().getFav().equalsIgnoreCase("0")) {
                            mFav.setImageResource(R.mipmap.favorite_heart_button_green_one);
                        } else {
                            mFav.setImageResource(R.mipmap.favorite);
                        }
                        images = response.body().getData().getImages();
                        prepareSlider(images);
                        // An empty phone string hides the phone row, so the call button is only
                        // reachable when a number exists.
                        if (response.body().getData().getPhone().equalsIgnoreCase("")) {
                            mLinPhone.setVisibility(View.GONE);
                        } else {
                            mLinPhone.setVisibility(View.VISIBLE);
                        }
                        mRate.setRating(response.body().getData().getRate());
                        // The displayed text is the price, a space and the currency string;
                        // onSignature later forwards this whole text.
                        mPrice.setText(response.body().getData().getPrice() + " " + getString(R.string.rs));
                        List<OptionsEntity> options = response.body().getData().getOptions();
                        addOptions(options);
                        lat = response.body().getData().getLat();
                        lng = response.body().getData().getLng();
                        String size = response.body().getData().getSize();
                        mSize.setText(size);
                        Log.e("location", lat + "  " + lng);
                        mViews.setText(response.body().getData().getViewerCount() + "");
                        mDate.setText(response.body().getData().getDate());
                        mAdvs_num.setText(response.body().getData().getId() + "");
                        mDesc.setText(response.body().getData().getDesc());
                        precentage = response.body().getData().getPrecentage();
                        phone = response.body().getData().getPhone();
                        Log.e("iscomment", response.body().getIs_comment() + "");
                        // Is_comment of 0 hides the comment input; any other value shows it.
                        if (response.body().getIs_comment() == 0) {
                            mCommentLay.setVisibility(View.GONE);
                        } else {
                            mCommentLay.setVisibility(View.VISIBLE);
                        }
                        // A URL ending in .mp4, .3gp or .avi goes to the VideoView and hides the
                        // YouTube view; the path is set but playback is not started here.
                        // Otherwise, if vide_id finds an id, a ready listener cues it. A URL
                        // matching neither case changes no video view, and a null URL hides only
                        // the YouTube view.
                        if (response.body().getData().getVideoUrl() != null) {
                            if (response.body().getData().getVideoUrl().endsWith(".mp4") || response.body().getData().getVideoUrl().endsWith(".3gp") || response.body().getData().getVideoUrl().endsWith(".avi")) {
                                mVideo.setVisibility(View.VISIBLE);
                                mVideo_api.setVisibility(View.GONE);
                                mVideo.setVideoPath(response.body().getData().getVideoUrl());
                            } else if (vide_id(response.body().getData().getVideoUrl()) != null) {
                                mVideo_api.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                                    @Override
                                    public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError error) {
                                        super.onError(youTubePlayer, error);
                                        Log.e("error_vid", error.name());
                                    }

                                    @Override
                                    public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                                        super.onReady(youTubePlayer);
                                        onInitializationSuccess(youTubePlayer);
                                    }
                                });
                                // Assigned right after the listener is registered; the listener's
                                // onReady path reads this field.
                                video_id = vide_id(response.body().getData().getVideoUrl());
                                Log.e("vid_id", video_id);
                            }
                        } else {
                            mVideo_api.setVisibility(View.GONE);
                        }
                        // Kept in the field so onComment can append to the same list the adapter
                        // shows.
                        mComments_list = response.body().getData().getComments();
                        setComents(mComments_list);
                    } else {
                        Toast.makeText(PrevAdvActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PrevAdvActivity.this, response.code() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AdvDetailsModel> call, Throwable t) {
                mLay_Prog.setVisibility(View.GONE);
                mLay_Con.setVisibility(View.VISIBLE);
                Toast.makeText(PrevAdvActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }


    // Extracts the YouTube video id from a video URL, or null if none is found
    private String vide_id(String url)
    {
        // The lookbehind requires one of the listed URL prefixes (plain or percent-encoded) right
        // before the id, which runs until '#', '&', '?' or a newline. For example,
        // "watch?v=abc123&t=5" yields "abc123". A URL ending right after a prefix such as "/v/"
        // yields an empty, non-null string.
        Pattern VIDEO_ID_REGEX = Pattern.compile("(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*");
        Matcher m = VIDEO_ID_REGEX.matcher(url);
        if (m.find()) {
            return m.group();
        }
        return null;
    }

    /**
     * Shows the options in a three-column grid; each call builds a new adapter and stores it in
     * mAdapter.
     */
    private void addOptions(List<OptionsEntity> options) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mInputs.setLayoutManager(gridLayoutManager);
        mAdapter = new InputAdapter(this, options);
        mInputs.setAdapter(mAdapter);
    }

    /**
     * An empty list adds no slides and leaves the slider unconfigured. Otherwise each image
     * becomes a slide whose tap calls onSliderClick. Slides auto-advance every 6000 ms with the
     * default transformer and a bottom-center indicator.
     */
    private void prepareSlider(List<ImageModel> imageList) {
        if (imageList.size() > 0) {
            for (ImageModel model : imageList) {
                TextSliderView sliderView = new TextSliderView(this);
                sliderView
                        .image(model.getUrl())
                        .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                        .setOnSliderClickListener(this);
                mSlider.addSlider(sliderView);
            }
            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            mSlider.setDuration(6000);
            mSlider.addOnPageChangeListener(this);
        }
    }

    /**
     * Uses a vertical list and a new adapter over the given list, which onComment later appends
     * to.
     */
    private void setComents(List<CommentsEntity> commentList) {
        mRec_comments.setLayoutManager(new LinearLayoutManager(this));
        mAdapter_comment = new CommentAdapter(getApplicationContext(), commentList);
        mRec_comments.setAdapter(mAdapter_comment);
    }

    /**
     * Every slide opens the gallery screen for the whole ad; the tapped slide's position is not
     * passed.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Intent i = new Intent(this, ImagesActivity.class);
        i.putExtra("adv_id", ad_id);
        startActivity(i);
    }

    /**
     * Page-change callbacks required by ViewPagerEx.OnPageChangeListener; this screen ignores
     * them.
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
     * Runs whenever the map is ready, which may be before or after the details response. If both
     * stored coordinates are non-zero, the marker goes there. If either is 0, as before loading,
     * the intent's lat/lng extras are used, defaulting to 0. Both cases zoom to level 14. The
     * marker is placed once and not moved when the details arrive later.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        MarkerOptions mark = new MarkerOptions();
        mark.icon(BitmapDescriptorFactory.fromResource(R.mipmap.placeholder_one));
        if (lat != 0 && lng != 0) {
            LatLng latLng = new LatLng(lat, lng);
            Util.onPrintLog(latLng);
            mark.position(latLng);
            mMap.addMarker(mark);
            float zoomLevel = 14.0f;
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        } else {
            LatLng latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
            Util.onPrintLog(latLng);
            mark.position(latLng);
            mMap.addMarker(mark);
            float zoomLevel = 14.0f;
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));

        }

    }

    /**
     * Keeps only the part before the first '&' and cues the video from second 0. Cueing loads the
     * video without starting playback.
     */
    public void onInitializationSuccess(YouTubePlayer youTubePlayer) {
        Log.e("video_id", video_id);
        if (video_id.contains("&")) {
            video_id = video_id.split("&")[0];
        }
        Log.e("vid", video_id);
        youTubePlayer.cueVideo(video_id, 0);
    }

    /**
     * Only the first result is checked and the request code is not; a grant retries onPhone, and a
     * denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPhone();
        }
    }

    /**
     * Only delegates to the default back behavior.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ends the MapView lifecycle started in init; it runs before the superclass teardown.
        map.onDestroy();
        // The slider's auto-cycle timer would otherwise keep running and hold this screen.
        mSlider.stopAutoCycle();
        super.onDestroy();
    }
}
