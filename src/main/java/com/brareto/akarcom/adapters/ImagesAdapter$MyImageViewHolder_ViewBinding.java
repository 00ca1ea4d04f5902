/*
 * Binds the row's SubsamplingScaleImageView to the holder's mImg field at construction and nulls
 * it on unbind; the holder's constructor needs this to have run before it builds its load target.
 */
package com.brareto.akarcom.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImagesAdapter$MyImageViewHolder_ViewBinding implements Unbinder {
  private ImagesAdapter.MyImageViewHolder target;

  @UiThread
  public ImagesAdapter$MyImageViewHolder_ViewBinding(ImagesAdapter.MyImageViewHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesAdapter.MyImageViewHolder target = this.target;
    // A repeated unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
