/*
 * Connects MyLocationActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up the tab layout, pager, title and frame views by id, and wires
 * the iv_img view to onBack; unbind reverses each step and may be called only once.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.google.android.material.tabs.TabLayout;

public class MyLocationActivity_ViewBinding implements Unbinder {
  private MyLocationActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View view7f09016b;

  @UiThread
  public MyLocationActivity_ViewBinding(MyLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLocationActivity_ViewBinding(final MyLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    // The debouncing listener drops clicks that arrive in the same frame as an earlier one, so a
    // double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocationActivity target = this.target;
    // target is cleared before the views, so a second unbind fails here instead of repeating the
    // work.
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
