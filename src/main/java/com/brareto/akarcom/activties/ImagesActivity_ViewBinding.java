/*
 * ButterKnife binding for ImagesActivity. The constructor looks up each required view by id in the
 * source view and assigns it to the activity's field. It also wires iv_img to onBack through a
 * debouncing click listener. unbind nulls those fields, detaches the listener and throws if it is
 * called a second time.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.daimajia.slider.library.SliderLayout;

public class ImagesActivity_ViewBinding implements Unbinder {
  private ImagesActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view7f09016b;

  public ImagesActivity_ViewBinding(ImagesActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImagesActivity_ViewBinding(final ImagesActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // One view serves as both the mBack field and the onBack click target.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mBack' and method 'onBack'");
    target.mBack = Utils.castView(view, R.id.iv_img, "field 'mBack'", ImageView.class);
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mRec = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'mRec'", RecyclerView.class);
    target.mProg = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mProg'", RelativeLayout.class);
    target.mLay_Con = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'mLay_Con'", RelativeLayout.class);
    target.mLay_Empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mLay_Empty'", RelativeLayout.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
  }

  @Override
  public void unbind() {
    ImagesActivity target = this.target;
    // A non-null target is the only sign that the bindings are still live; clearing it first makes
    // a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRec = null;
    target.mProg = null;
    target.mLay_Con = null;
    target.mLay_Empty = null;
    target.mSwipe = null;
    target.mSlider = null;

    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
