/*
 * Displays one image in a zoomable, subsampling view. The image is loaded by Picasso from the URL
 * string passed in the intent's "img" extra. The layout resource and the three boolean flags
 * configure ParentActivity, and init starts the loading.
 */
package com.brareto.akarcom.activties;

import android.os.StrictMode;

import butterknife.BindView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.ScaleImageTarget;
import com.brareto.akarcom.base.ParentActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PrevImageActivity extends ParentActivity {
    @BindView(R.id.imageView)
    SubsamplingScaleImageView mImg;
    /** Held here because Picasso keeps only a weak reference to its target. */
    private Target mTarget;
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
        // Turns off every StrictMode thread check for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        mTarget = new ScaleImageTarget(mImg);
        // The download runs off the UI thread; the bitmap is handed over as a whole, not as a
        // tiled source.
        Picasso.with(this).load(getIntent().getStringExtra("img")).into(mTarget);
    }
}
