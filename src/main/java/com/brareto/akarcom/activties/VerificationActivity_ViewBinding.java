/*
 * Binds VerificationActivity's three input fields and its confirm button, and releases them in
 * unbind. Only the confirm button gets a listener, and its view is kept in a field so unbind can
 * detach it. unbind nulls target first, so calling it a second time throws.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View view2131296485;

  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Searches the activity's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPass'", EditText.class);
    target.mConfPass = Utils.findRequiredViewAsType(source, R.id.conf_pass, "field 'mConfPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirm'");
    view2131296485 = view;
    // The debouncing listener ignores clicks in quick succession, so a fast double tap calls
    // onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;
    target.mPass = null;
    target.mConfPass = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbinding.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
