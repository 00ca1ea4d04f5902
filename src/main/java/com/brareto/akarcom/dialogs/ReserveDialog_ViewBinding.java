/*
 * Wires ReserveDialog's three input fields and its confirm button to the inflated layout and
 * clears them again in unbind. Each required view is looked up by id and cast, and the button
 * receives a debounced listener that calls onConfirm. The button is kept so that listener can be
 * detached.
 */
package com.brareto.akarcom.dialogs;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ReserveDialog_ViewBinding implements Unbinder {
  private ReserveDialog target;

  private View view2131296485;

  public ReserveDialog_ViewBinding(ReserveDialog target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCause = Utils.findRequiredViewAsType(source, R.id.reserve_cause, "field 'mCause'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirm'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ReserveDialog target = this.target;
    // Unbinding is allowed once: the target is nulled on the first call, so a second call fails
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mCause = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
