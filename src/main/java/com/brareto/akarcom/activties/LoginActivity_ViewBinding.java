/*
 * Binds LoginActivity's phone field, country-code picker and password field to their views, and
 * gives four views click listeners that forward to onLogin, onSignUp, onForgot and onGuest. Each
 * lookup is required, so a layout that lacks any of these ids fails when the binding is built, not
 * on first use. The four clickable views are kept in fields so unbind can detach their listeners
 * after the activity's own fields are cleared.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.hbb20.CountryCodePicker;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View signUpView;

  private View forgotView;

  private View guestView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    // The view at country_code must really be a CountryCodePicker; a view of any other type makes
    // the cast fail here.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCode'", CountryCodePicker.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up, "method 'onSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pass, "method 'onForgot'");
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest, "method 'onGuest'");
    guestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuest();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Checking target first makes unbind one-shot: a repeat call throws before it touches the view
    // fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mPass = null;

    loginView.setOnClickListener(null);
    loginView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
    guestView.setOnClickListener(null);
    guestView = null;
  }
}
