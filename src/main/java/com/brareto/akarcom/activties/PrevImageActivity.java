/*
 * Displays one image in a zoomable, subsampling view. The image is loaded from the URL string
 * passed in the intent's "img" extra. The layout resource and the three boolean flags configure
 * ParentActivity, and init does the loading.
 */
package com.brareto.akarcom.activties;

import android.graphics.Bitmap;
import android.os.StrictMode;

import butterknife.BindView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PrevImageActivity extends ParentActivity {
    @BindView(R.id.imageView)
    SubsamplingScaleImageView mImg;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_prev_image;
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
        // Turns off every StrictMode thread check for this thread. The load below runs
        // synchronously on the UI thread without StrictMode penalties, and init does not return
        // until it finishes.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Bitmap mBitmap = Util.getBitmapFromURL(getIntent().getStringExtra("img"));
        // The bitmap is handed over as a whole through ImageSource.bitmap, not as a tiled source.
        mImg.setImage(ImageSource.bitmap(mBitmap));
    }
}
