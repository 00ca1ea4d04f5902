/*
 * Binds RateActivity's rating bar, title and status text from the layout, and routes clicks on the
 * back view to onBack. unbind reverses all of it. A missing view makes the constructor throw, and
 * a second unbind throws too.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class RateActivity_ViewBinding implements Unbinder {
  private RateActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener; the activity has no field for
   * this view.
   */
  private View view7f09016b;

  public RateActivity_ViewBinding(RateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RateActivity_ViewBinding(final RateActivity target, View source) {
    this.target = target;

    View view;
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", AppCompatRatingBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mRated = Utils.findRequiredViewAsType(source, R.id.rated, "field 'mRated'", TextView.class);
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
    RateActivity target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRate = null;
    target.mTitle = null;
    target.mRated = null;

    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
