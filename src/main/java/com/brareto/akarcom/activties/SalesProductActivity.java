/*
 * Offer details screen. init reads the offer id from the "offer_id" extra and requests that offer
 * in the app language, showing the progress layout until the call ends. When the reply's value is
 * "1", the images feed the slider and the description, percentage, price and name fill the text
 * views; otherwise a toast shows the server or HTTP message. Tapping any slide opens
 * ImagesActivity with the same offer id. The three page-change callbacks are required by the
 * listener interface and do nothing.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.view.View;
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
import com.brareto.akarcom.models.offers_model.OfferDetailsModel;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesProductActivity extends ParentActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.sale_mount)
    TextView mSale;
    @BindView(R.id.price_after_sale)
    TextView mTotal;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.lay_progress)
    RelativeLayout mRel_prog;
    /**
     * Kept for onSliderClick. It is -1 when the extra is missing, and that -1 is still sent in the
     * request.
     */
    private int offer_id;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sales_product;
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

    @Override
    protected void init() {
        mTitle.setText(R.string.offer_details);
        offer_id = getIntent().getIntExtra("offer_id", -1);
        // Reads the extra a second time instead of using the field, so both hold the same value.
        sendRequest(getIntent().getIntExtra("offer_id", -1));
    }

    @Override
    protected void onDestroy() {
        // The slider's auto-cycle timer would otherwise keep running and hold this screen.
        mSlider.stopAutoCycle();
        super.onDestroy();
    }

    private void sendRequest(int offer_id) {
        mRel_prog.setVisibility(View.VISIBLE);
        GlobalPreferences prefs = new GlobalPreferences(SalesProductActivity.this);
        // The id travels as a string: offer_id + "" turns 12 into "12".
        Call<OfferDetailsModel> call = RetroWeb.getClient().create(ServiceApi.class)
                .get_offers_details(prefs.getAppLanguage(), offer_id + "");
        call.enqueue(new Callback<OfferDetailsModel>() {
            @Override
            public void onResponse(Call<OfferDetailsModel> call, Response<OfferDetailsModel> response) {
                // Hidden first so the progress layout goes away whichever branch follows.
                mRel_prog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Success is signalled by the body's value field; "1" in any case loads the
                    // offer, and any other value shows the server's msg.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        List<String> images = response.body().getData().getImage();
                        prepareSlider(images);
                        String desc = response.body().getData().getDesc();
                        String name = response.body().getData().getName();
                        String percentage = response.body().getData().getPercent();
                        float total = response.body().getData().getPrice();
                        mDesc.setText(desc);
                        mSale.setText(percentage);
                        // The float is concatenated as is, so a price of 150 shows as "150.0"
                        // followed by a space and the rs string.
                        mTotal.setText(total + " " + getString(R.string.rs));
                        // Replaces the generic title set in init with the offer's own name.
                        mTitle.setText(name);
                    } else {
                        Toast.makeText(SalesProductActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Shows the status code and reason phrase, for example "404    Not Found".
                    Toast.makeText(SalesProductActivity.this, response.code() + "    " + response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<OfferDetailsModel> call, Throwable t) {
                mRel_prog.setVisibility(View.GONE);
                // Network and conversion errors end here; Util.handleException supplies the text
                // shown.
                Toast.makeText(SalesProductActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void prepareSlider(List<String> data) {
        // An empty list adds no slides and leaves the transformer, indicator, animation, duration
        // and page listener unset.
        if (data.size() > 0) {
            for (String url : data) {
                // One slide per image URL in the order the server sent them.
                TextSliderView sliderView = new TextSliderView(SalesProductActivity.this);

                sliderView
                        .image(url)
                        .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                        .setOnSliderClickListener(this);
                mSlider.addSlider(sliderView);
            }
            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            // 6000 milliseconds between automatic slide changes.
            mSlider.setDuration(6000);
            mSlider.addOnPageChangeListener(this);

        }

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The tapped slide is not passed on; ImagesActivity receives only the offer id and must
        // load the images itself.
        Intent intent = new Intent(SalesProductActivity.this, ImagesActivity.class);
        intent.putExtra("offer_id", offer_id);
        startActivity(intent);
    }
}
