/*
 * Binds ComissionActivity's option texts, clear-points text, progress layout, content container,
 * title and continue button from a root view into its fields. It also connects the continue button
 * to onContinue and the back image to onBack through debouncing click listeners. Each lookup is
 * required, so a missing id or wrong type makes construction throw. unbind clears every field and
 * detaches both listeners, and it may be called only once.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ComissionActivity_ViewBinding implements Unbinder {
  private ComissionActivity target;

  /**
   * Continue button, held so unbind can remove its click listener.
   */
  private View view2131296492;

  private View view2131296619;

  @UiThread
  public ComissionActivity_ViewBinding(ComissionActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComissionActivity_ViewBinding(final ComissionActivity target, View source) {
    this.target = target;

    View view;
    target.mFirst_option = Utils.findRequiredViewAsType(source, R.id.first_option, "field 'mFirst_option'", TextView.class);
    target.mSecond_option = Utils.findRequiredViewAsType(source, R.id.second_option, "field 'mSecond_option'", TextView.class);
    target.mClear_points = Utils.findRequiredViewAsType(source, R.id.clear_points, "field 'mClear_points'", TextView.class);
    target.mLay_prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLay_prog'", RelativeLayout.class);
    target.mLin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'mLin'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // The continue view is both a field and a click target, so it is looked up once and then cast
    // to Button, which throws if the widget is another type.
    view = Utils.findRequiredView(source, R.id.continues, "field 'mContBtn' and method 'onContinue'");
    target.mContBtn = Utils.castView(view, R.id.continues, "field 'mContBtn'", Button.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view2131296619 = view;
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
    ComissionActivity target = this.target;
    // Throws on a second unbind, which is detected by target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirst_option = null;
    target.mSecond_option = null;
    target.mClear_points = null;
    target.mLay_prog = null;
    target.mLin = null;
    target.mTitle = null;
    target.mContBtn = null;

    // Removing both listeners drops their captured reference to the activity.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
