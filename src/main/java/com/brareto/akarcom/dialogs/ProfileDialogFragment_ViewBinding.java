/*
 * Fills the choose dialog's two option layouts from the given view, failing with the field name if
 * either id is missing or is not a LinearLayout. unbind clears them again and throws if called
 * twice. No click listeners are set here.
 */
package com.brareto.akarcom.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ProfileDialogFragment_ViewBinding implements Unbinder {
  private ProfileDialogFragment target;

  @UiThread
  public ProfileDialogFragment_ViewBinding(ProfileDialogFragment target, View source) {
    this.target = target;

    target.mPick = Utils.findRequiredViewAsType(source, R.id.pickImg, "field 'mPick'", LinearLayout.class);
    target.mUpload = Utils.findRequiredViewAsType(source, R.id.uploadImg, "field 'mUpload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPick = null;
    target.mUpload = null;
  }
}
