/*
 * Binds the single SubsamplingScaleImageView with id imageView into PrevImageActivity.mImg, and
 * clears that field when unbound.
 */
package com.brareto.akarcom.activties;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PrevImageActivity_ViewBinding implements Unbinder {
  private PrevImageActivity target;

  @UiThread
  public PrevImageActivity_ViewBinding(PrevImageActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrevImageActivity_ViewBinding(PrevImageActivity target, View source) {
    this.target = target;

    // Throws if imageView is missing from the layout or is not a SubsamplingScaleImageView.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImg'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrevImageActivity target = this.target;
    // A repeated unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
