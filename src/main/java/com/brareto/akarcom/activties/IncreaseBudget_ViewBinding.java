/*
 * ButterKnife binding for IncreaseBudget. It assigns the title, terms text, progress layout and go
 * button from the source view, and makes iv_img call onBack through a debouncing listener. unbind
 * nulls the fields, detaches that listener and throws if it is called twice.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class IncreaseBudget_ViewBinding implements Unbinder {
  private IncreaseBudget target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view7f09016b;

  public IncreaseBudget_ViewBinding(IncreaseBudget target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncreaseBudget_ViewBinding(final IncreaseBudget target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mTerms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'mTerms'", TextView.class);
    target.mLay_prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLay_prog'", RelativeLayout.class);
    target.mGo = Utils.findRequiredViewAsType(source, R.id.go, "field 'mGo'", Button.class);
    // iv_img has no field on this activity, so the view is looked up only to attach the onBack
    // click.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    IncreaseBudget target = this.target;
    // Throws when unbind has already run, because the target reference was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTerms = null;
    target.mLay_prog = null;
    target.mGo = null;

    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
