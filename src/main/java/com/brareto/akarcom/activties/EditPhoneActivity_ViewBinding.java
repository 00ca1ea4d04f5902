/*
 * Binds EditPhoneActivity's annotated fields and click handlers to views found under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity's window decor
 * view as the root, so the layout must already be set. The fields view7f09016b and view7f0900a8
 * keep the clicked views so unbind can detach their listeners.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  private View view7f09016b;

  private View view7f0900a8;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in its message, when the id is missing under
    // source or the view has a different type.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'mImg'", CircleImageView.class);
    target.mUSer_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUSer_name'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCode'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap calls
    // onBack or onSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onSend'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  public void unbind() {
    EditPhoneActivity target = this.target;
    // unbind works once. A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mTitle = null;
    target.mImg = null;
    target.mUSer_name = null;
    target.mCode = null;

    // Detaching the listeners drops the anonymous classes that hold the captured activity
    // reference.
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
