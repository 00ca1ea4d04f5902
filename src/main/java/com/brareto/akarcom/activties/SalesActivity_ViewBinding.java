/*
 * Binds SalesActivity's tab strip, pager, title and frame container by id and sends clicks on the
 * back image to onBack. unbind nulls those four fields, removes the click listener and refuses a
 * second call. Binding has to happen before the activity's init reads the tabs and title.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.google.android.material.tabs.TabLayout;

public class SalesActivity_ViewBinding implements Unbinder {
  private SalesActivity target;

  /**
   * The back image view, kept only so unbind can clear the listener set on it.
   */
  private View view7f09016b;

  public SalesActivity_ViewBinding(SalesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesActivity_ViewBinding(final SalesActivity target, View source) {
    this.target = target;

    View view;
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // The frame whose id SalesActivity.replaceFragment uses as the fragment container.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    // Repeat taps in quick succession are dropped by the debouncing listener, so onBack runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SalesActivity target = this.target;
    // unbind works once; target is null after the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
    target.mTitle = null;
    target.mFrame = null;

    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
