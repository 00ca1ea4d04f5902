/*
 * Attaches the image, number and description views of one input row to a MyInputViewHolder's
 * fields, and clears them again on unbind.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class InputAdapter$MyInputViewHolder_ViewBinding implements Unbinder {
  private InputAdapter.MyInputViewHolder target;

  /**
   * Each lookup throws if source has no view with that id, so the row layout needs img, num and
   * desc.
   */
  public InputAdapter$MyInputViewHolder_ViewBinding(InputAdapter.MyInputViewHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    InputAdapter.MyInputViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mNum = null;
    target.mDesc = null;
  }
}
