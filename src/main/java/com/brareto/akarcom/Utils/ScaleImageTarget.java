package com.brareto.akarcom.Utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Hands the bitmap that Picasso loads to a zoomable view, which is no Picasso Target itself.
 * Picasso keeps only a weak reference to its target, so the caller holds this one.
 */
public class ScaleImageTarget implements Target {
    private final SubsamplingScaleImageView mImg;

    public ScaleImageTarget(SubsamplingScaleImageView img) {
        mImg = img;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Cached: the bitmap stays in Picasso's memory cache, so the view must not recycle it.
        mImg.setImage(ImageSource.cachedBitmap(bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
