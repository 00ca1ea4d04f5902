/* Stands in for AndroidImageSlider's BaseSliderView: one slide, an image loaded with Picasso, that reports taps. */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public abstract class BaseSliderView {

    protected final Context mContext;
    private String url;
    private File file;
    private ScaleType scaleType;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView image(File file) {
        this.file = file;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** The slide's view, made afresh on each call. */
    public abstract View getView();

    /** Makes a tap on v report this slide, and loads the image into target, fitted to it. */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(view -> {
            if (listener != null)
                listener.onSliderClick(this);
        });
        RequestCreator request = url != null ? Picasso.with(mContext).load(url) : Picasso.with(mContext).load(file);
        request.fit();
        if (scaleType == ScaleType.FitCenterCrop)
            request.centerCrop();
        request.into(target);
    }

    public enum ScaleType {
        FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
