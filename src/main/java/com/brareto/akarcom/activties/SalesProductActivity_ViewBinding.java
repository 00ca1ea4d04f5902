/*
 * Binds SalesProductActivity's slider, description, sale amount, price, title and progress layout
 * by id, and routes clicks on the back image to onBack. The one-argument constructor searches the
 * activity window's decor view. unbind nulls all six fields, removes the click listener and throws
 * if called again. The views must be bound before init runs, because init sets the title and the
 * request callbacks write to these fields.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.daimajia.slider.library.SliderLayout;

public class SalesProductActivity_ViewBinding implements Unbinder {
  private SalesProductActivity target;

  /**
   * The back image view, stored so unbind can detach the listener it was given.
   */
  private View view7f09016b;

  public SalesProductActivity_ViewBinding(SalesProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesProductActivity_ViewBinding(final SalesProductActivity target, View source) {
    this.target = target;

    View view;
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mSale = Utils.findRequiredViewAsType(source, R.id.sale_mount, "field 'mSale'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.price_after_sale, "field 'mTotal'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // The progress overlay that the request shows while loading and hides in both callbacks.
    target.mRel_prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mRel_prog'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    // The debouncing listener drops rapid repeat taps, so onBack runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SalesProductActivity target = this.target;
    // Guards against a second unbind, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.mDesc = null;
    target.mSale = null;
    target.mTotal = null;
    target.mTitle = null;
    target.mRel_prog = null;

    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
