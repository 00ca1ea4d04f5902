/*
 * Connects AboutActivity's annotated fields and its back-button handler to views in the layout,
 * and removes those links in unbind. The one-argument constructor searches the window's decor
 * view. Each lookup fails if the view is missing or has the wrong type.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View view7f09016b;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.about_txt, "field 'mAbout'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mLin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'mLin'", LinearLayout.class);
    target.mRel = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    // A debounced listener sends taps on the back image to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAbout = null;
    target.mTitle = null;
    target.mLin = null;
    target.mRel = null;

    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
