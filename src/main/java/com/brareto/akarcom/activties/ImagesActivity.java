/*
 * Shows the pictures of one advert or one offer in an auto-cycling image slider, with the item's
 * name as the title. init reads the intent extras and picks one of two Retrofit requests. That
 * request's response sets the title, fills the images list and builds one slider page per picture.
 * Tapping a page opens PrevImageActivity on the picture at the slider's current position, using a
 * shared-element transition. The images list is shared between the response handlers and
 * onSliderClick, so slides and list entries must stay in the same order.
 */
package com.brareto.akarcom.activties;

import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.adv_details.AdvDetailsModel;
import com.brareto.akarcom.models.adv_details.DataEntity;
import com.brareto.akarcom.models.adv_details.ImageModel;
import com.brareto.akarcom.models.offers_model.DetailsEntity;
import com.brareto.akarcom.models.offers_model.OfferDetailsModel;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three page-change callbacks at the end are empty; only the slider click is acted on.
 */
public class ImagesActivity extends ParentActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.iv_img)
    ImageView mBack;
    @BindView(R.id.iv_name)
    TextView mTitle;


    /**
     * Sent to getAdvDetails when no user is stored; sendRequest overwrites it with the stored
     * user's id.
     */
    private int user_id = 1;

    /**
     * The advert response replaces this list; the offer response fills it. onSliderClick indexes it by the slider's
     * current position, so its order must match the order the slides were added.
     */
    private List<ImageModel> images = new ArrayList<>();
    @BindView(R.id.recycler_base)
    RecyclerView mRec;
    @BindView(R.id.lay_progress)
    RelativeLayout mProg;
    @BindView(R.id.lay_no_internet)
    RelativeLayout mLay_Con;
    @BindView(R.id.lay_empty)
    RelativeLayout mLay_Empty;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_images;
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

    @Override
    protected void init() {

        mTitle.setText("");
        // Must run before the advert branch below, because sendRequest reads mPrefs.getUser().
        mPrefs = new GlobalPreferences(getApplicationContext());
        mRec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // A missing offer_id reads as 0, so 0 means an advert: extras offer_id=7 call
        // sendRequestOffer(7), while only adv_id=12 calls sendRequest(12).
        if (getIntent().getIntExtra("offer_id",0) == 0){
            sendRequest(getIntent().getIntExtra("adv_id",0));
        }else {
            sendRequestOffer(getIntent().getIntExtra("offer_id" , 0));
        }
        // Called right after the request is enqueued; the response arrives later on the main
        // thread.
        setSwipe();


    }

    @Override
    protected void onDestroy() {
        // The slider's auto-cycle timer would otherwise keep running and hold this screen.
        mSlider.stopAutoCycle();
        super.onDestroy();
    }

    /**
     * Shows the progress layout and dialog and hides the empty and no-connection layouts before
     * the call; every callback path hides both progress indicators again.
     */
    private void sendRequestOffer(int offer_id) {
        mProg.setVisibility(View.VISIBLE);
        mLay_Empty.setVisibility(View.GONE);
        mLay_Con.setVisibility(View.GONE);
        showProgressDialog(getString(R.string.please_wait));
        // The offer id goes as text (7 becomes "7"), together with the stored app language.
        RetroWeb.getClient().create(ServiceApi.class).get_offers_details(new GlobalPreferences(getApplicationContext()).getAppLanguage(), ""+offer_id).enqueue(new Callback<OfferDetailsModel>() {
            @Override
            public void onResponse(Call<OfferDetailsModel> call, Response<OfferDetailsModel> response) {
                mProg.setVisibility(View.GONE);
                hideProgressDialog();
                // There are three outcomes: HTTP success with value "1" (any case) shows the
                // offer, success with any other value toasts the server's msg, and a non-2xx reply
                // toasts the bare status code, such as "404".
                if (response.isSuccessful()){
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        DetailsEntity data = response.body().getData();
                        if (data != null){
                            String title = data.getName();
                            mTitle.setText(title);
                            // Each URL is wrapped and appended in response order, so images.get(n)
                            // is the picture on slide n.
                            for (String url : data.getImage())
                                images.add(new ImageModel(url));
                            // The raw URL list goes to the String overload; the true flag only
                            // selects that overload.
                            prepareSlider(data.getImage() , true);
                        }
                    }else {
                        Toast.makeText(getApplicationContext() , response.body().getMsg() , Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext() , ""+response.code() , Toast.LENGTH_SHORT).show();
                }
            }

            // A network or parsing failure shows the no-connection layout and a message built by
            // Util.handleException.
            @Override
            public void onFailure(Call<OfferDetailsModel> call, Throwable t) {
                hideProgressDialog();
                mProg.setVisibility(View.GONE);
                mLay_Con.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext() , Util.handleException(getApplicationContext() , t) , Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds one TextSliderView per image, with this activity as its click listener. An empty list
     * adds nothing and leaves the transformer, indicator, animation and timing unset. Pages
     * auto-cycle every 6000 ms.
     */
    private void prepareSlider(List<ImageModel> images) {
        if (images.size() > 0){
            for (ImageModel image : images){
                TextSliderView slider = new TextSliderView(this);

                slider
                        .image(image.getUrl())
                        .setOnSliderClickListener(this);
                mSlider.addSlider(slider);
            }
            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            mSlider.setDuration(6000);
            mSlider.addOnPageChangeListener(this);
        }
    }

    // The boolean only distinguishes this overload for plain URL lists.
    private void prepareSlider(List<String> urls, boolean x) {
        // Same steps as the ImageModel version, but loading each page straight from a URL string.
        if (urls.size() > 0){
            for (String url : urls){
                TextSliderView slider = new TextSliderView(this);

                slider
                        .image(url)
                        .setOnSliderClickListener(this);
                mSlider.addSlider(slider);
            }
            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            mSlider.setDuration(6000);
            mSlider.addOnPageChangeListener(this);
        }
    }

    /**
     * Turns pull-to-refresh off completely: it stops any spinner, blocks the gesture and drops the
     * listener, so the content is loaded only once, from init.
     */
    private void setSwipe() {
        mSwipe.setRefreshing(false);
        mSwipe.setEnabled(false);
        mSwipe.setOnRefreshListener(null);
    }

    private void sendRequest(int adv_id) {
        mProg.setVisibility(View.VISIBLE);
        mLay_Empty.setVisibility(View.GONE);
        mLay_Con.setVisibility(View.GONE);
        showProgressDialog(getString(R.string.please_wait));
        // The user id is read just before the call; guests keep the default of 1.
        if (mPrefs.getUser() != null){
            user_id = mPrefs.getUser().getId();
        }
        RetroWeb.getClient().create(ServiceApi.class).getAdvDetails(user_id , adv_id).enqueue(new Callback<AdvDetailsModel>() {
            @Override
            public void onResponse(Call<AdvDetailsModel> call, Response<AdvDetailsModel> response) {
                mProg.setVisibility(View.GONE);
                hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        DataEntity data = response.body().getData();
                        if (data != null){
                            String title = data.getName();
                            mTitle.setText(title);
                            // The field is replaced by the response's list, which is also the list
                            // the slides are built from, so the indexes in onSliderClick match.
                            images = data.getImages();
                            prepareSlider(images);
                        }
                    }else {
                        Toast.makeText(getApplicationContext() , response.body().getMsg() , Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext() , ""+response.code() , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AdvDetailsModel> call, Throwable t) {
                hideProgressDialog();
                mProg.setVisibility(View.GONE);
                mLay_Con.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext() , Util.handleException(getApplicationContext() , t) , Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The picture is chosen by the slider's current position, not by the tapped view. If the third
     * page is showing, position 2 sends images.get(2).getUrl().
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Intent i = new Intent(getApplicationContext() , PrevImageActivity.class);
        i.putExtra("img" , images.get(mSlider.getCurrentPosition()).getUrl());
        // The same id extra that opened this screen is passed on, so the preview screen knows
        // whether it came from an advert or an offer.
        if (getIntent().getIntExtra("offer_id" , 0) == 0){
            i.putExtra("adv_id" , getIntent().getIntExtra("adv_id",0));
        }else {
            i.putExtra("offer_id" , getIntent().getIntExtra("offer_id" , 0));
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The slider is the shared element, with transition name "img".
        startActivity(i, ActivityOptions.makeSceneTransitionAnimation(this, Pair.create(mSlider, "img")).toBundle());
    }

    /**
     * These callbacks are required by ViewPagerEx.OnPageChangeListener; nothing happens on scroll,
     * select or state change.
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
}
