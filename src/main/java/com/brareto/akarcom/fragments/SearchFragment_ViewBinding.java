/*
 * Fills every bound field of SearchFragment from the inflated view and routes clicks on img_drop
 * to onExpand. unbind nulls the same fields and removes that listener, and after that any further
 * unbind throws. The search button is only looked up here, because its click is wired in
 * SearchFragment itself.
 */
package com.brareto.akarcom.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View imgDropView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.aqar_type, "field 'mType'", AutoCompleteTextView.class);
    target.mKey = Utils.findRequiredViewAsType(source, R.id.aqar_key, "field 'mKey'", EditText.class);
    target.mLoc = Utils.findRequiredViewAsType(source, R.id.aqar_loc, "field 'mLoc'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.aqar_price, "field 'mPrice'", EditText.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.aqar_area, "field 'mArea'", EditText.class);
    View view;
    // Looked up once and then cast, so that the same view serves both the mImg field and the
    // onExpand click.
    view = Utils.findRequiredView(source, R.id.img_drop, "field 'mImg' and method 'onExpand'");
    target.mImg = Utils.castView(view, R.id.img_drop, "field 'mImg'", ImageView.class);
    imgDropView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpand();
      }
    });
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", LinearLayout.class);
    target.mPrice_radio = Utils.findRequiredViewAsType(source, R.id.sort_price, "field 'mPrice_radio'", RadioButton.class);
    target.mNewest_radio = Utils.findRequiredViewAsType(source, R.id.newest, "field 'mNewest_radio'", RadioButton.class);
    target.mPrice_lowest_radio = Utils.findRequiredViewAsType(source, R.id.sort_lowest, "field 'mPrice_lowest_radio'", RadioButton.class);
    target.mOldest_radio = Utils.findRequiredViewAsType(source, R.id.oldest, "field 'mOldest_radio'", RadioButton.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.aqar_id, "field 'mId'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Target is set to null on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mTitle = null;
    target.mType = null;
    target.mKey = null;
    target.mLoc = null;
    target.mPrice = null;
    target.mArea = null;
    target.mImg = null;
    target.mGroup = null;
    target.mPrice_radio = null;
    target.mNewest_radio = null;
    target.mPrice_lowest_radio = null;
    target.mOldest_radio = null;
    target.mId = null;
    target.mSearch = null;

    // Removing the listener lets the view no longer reach the fragment through it.
    imgDropView.setOnClickListener(null);
    imgDropView = null;
  }
}
