/*
 * Binds the edit dialog's views. The constructor looks up each annotated field by id in the given
 * view, checking its type and failing with the field name if it is missing. It also gives the
 * submit button a debounced click listener that calls onBtn. unbind nulls every bound field,
 * removes that listener, and can run only once.
 */
package com.brareto.akarcom.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  private View view;

  @UiThread
  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    View view;
    target.mP_layout = Utils.findRequiredViewAsType(source, R.id.lin, "field 'mP_layout'", LinearLayout.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mRel_prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mRel_prog'", RelativeLayout.class);
    target.mLoc = Utils.findRequiredViewAsType(source, R.id.loc, "field 'mLoc'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSize'", EditText.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", EditText.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
    // The submit button is both a field and a click target. It is found once, cast for mBtn, and
    // kept in view so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onBtn'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    this.view = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread's next
    // pass, so a quick double tap cannot send two edits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn();
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind throws, while the copy is
    // still used to null the views.
    EditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mP_layout = null;
    target.mLinear = null;
    target.mRel_prog = null;
    target.mLoc = null;
    target.mName = null;
    target.mSize = null;
    target.mDesc = null;
    target.mVideo = null;
    target.mPrice = null;
    target.mBtn = null;
    target.mPhone = null;

    view.setOnClickListener(null);
    view = null;
  }
}
