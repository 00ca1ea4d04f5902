/*
 * Connects PhoneActivity's phone field and country code picker to views in its layout and wires
 * the next button to onNext. The constructor looks up each view by id in the given root, and
 * unbind clears those fields and the click listener, failing on a second call.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.hbb20.CountryCodePicker;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * Holds the next button so unbind can detach its listener.
   */
  private View view7f0901e2;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCode'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.nxt_btn, "method 'onNext'");
    view7f0901e2 = view;
    // Repeated taps in the same frame are dropped, so one tap sends at most one sign-up request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    // target is nulled first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;

    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
  }
}
