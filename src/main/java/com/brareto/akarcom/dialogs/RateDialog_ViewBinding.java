/*
 * Connects RateDialog's annotated fields and click methods to the views of the inflated layout,
 * and undoes that in unbind. The constructor looks up each required view by id, casts it to the
 * field's type and attaches debounced click listeners that call the dialog's handlers. The two
 * clickable views are kept so their listeners can be removed later.
 */
package com.brareto.akarcom.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class RateDialog_ViewBinding implements Unbinder {
  private RateDialog target;

  private View view2131296782;

  private View view2131296783;

  public RateDialog_ViewBinding(RateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method when the layout
    // lacks this id, so a missing view shows up at bind time instead of as a null field.
    view = Utils.findRequiredView(source, R.id.rate, "field 'mRate' and method 'onRate'");
    target.mRate = Utils.castView(view, R.id.rate, "field 'mRate'", RatingBar.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_btn, "field 'mBtn_rate' and method 'onRateBtn'");
    target.mBtn_rate = Utils.castView(view, R.id.rate_btn, "field 'mBtn_rate'", Button.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateBtn();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRate = null;
    target.mBtn_rate = null;
    target.mTitle = null;

    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
