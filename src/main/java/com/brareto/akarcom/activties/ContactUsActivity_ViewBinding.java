/*
 * Connects ContactUsActivity's annotated fields and click methods to its views. The constructor
 * looks up each view by id under source and either fills the field or sets a listener, and unbind
 * undoes both, once.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View viewSendBtn;

  private View viewIvImg;

  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // With no root given, the search starts at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is absent or the view
    // has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onSend'");
    viewSendBtn = view;
    // The debouncing listener ignores taps that follow too quickly, so a double tap doesn't send
    // the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mEmail = null;
    target.mMsg = null;

    // Removing the listeners drops the views' references back to the activity.
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
  }
}
