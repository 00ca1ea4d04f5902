/*
 * Binds ContractTermsActivity's three view fields and its back click under the given root. Unbind
 * clears them and the listener, and a second unbind throws IllegalStateException.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ContractTermsActivity_ViewBinding implements Unbinder {
  private ContractTermsActivity target;

  private View viewIv_img;

  public ContractTermsActivity_ViewBinding(ContractTermsActivity target) {
    // When no root is given, the decor view is used, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ContractTermsActivity_ViewBinding(final ContractTermsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mTerms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'mTerms'", TextView.class);
    // Each lookup fails, naming the field, when the id is missing or the view is of another type.
    target.mLay_prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLay_prog'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    viewIv_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ContractTermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTerms = null;
    target.mLay_prog = null;

    // Clearing the listener drops the view's reference back to the activity.
    viewIv_img.setOnClickListener(null);
    viewIv_img = null;
  }
}
