/*
 * Links ResetBottomSheet's phone and country code fields and wires the send button to onSend.
 * DebouncingOnClickListener ignores a second click that comes right after the first, so one press
 * sends once. unbind nulls the fields and removes the click listener; a second call throws because
 * target is already null.
 */
package com.brareto.akarcom.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.hbb20.CountryCodePicker;

public class ResetBottomSheet_ViewBinding implements Unbinder {
  private ResetBottomSheet target;

  private View sendView;

  public ResetBottomSheet_ViewBinding(final ResetBottomSheet target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCode'", CountryCodePicker.class);
    sendView = Utils.findRequiredView(source, R.id.send, "method 'onSend'");
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  public void unbind() {
    ResetBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
