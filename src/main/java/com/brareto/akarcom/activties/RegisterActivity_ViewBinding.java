/*
 * Binds RegisterActivity's name and password fields by id and sends clicks on the register button
 * to onRegister. unbind nulls both fields and removes that click listener.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The register button, kept only so unbind can detach the listener it was given.
   */
  private View view7f09021b;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegister'");
    view7f09021b = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
    // onRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPass = null;

    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
