/*
 * Looks up RecordLocationActivity's name, phone, type and title views and its send button. Clicks
 * on the send button go to onSend, and clicks on the back view go to onBack. unbind clears those
 * fields, removes both listeners and throws if the binding was already cleared.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class RecordLocationActivity_ViewBinding implements Unbinder {
  private RecordLocationActivity target;

  /**
   * Keeps the send button so unbind can remove its listener; the back view is kept below for the
   * same reason.
   */
  private View view7f090251;

  private View view7f09016b;

  public RecordLocationActivity_ViewBinding(RecordLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordLocationActivity_ViewBinding(final RecordLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mCl_name = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'mCl_name'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'mPhone'", EditText.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.aqar_type, "field 'mType'", AutoCompleteTextView.class);
    // The send button is both a field and a click target, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mBtn' and method 'onSend'");
    target.mBtn = Utils.castView(view, R.id.send_btn, "field 'mBtn'", Button.class);
    view7f090251 = view;
    // Debouncing means rapid repeated taps on send reach onSend once, which keeps a double tap
    // from posting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // The back view has no activity field; only its handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    RecordLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.mCl_name = null;
    target.mPhone = null;
    target.mType = null;
    target.mBtn = null;
    target.mTitle = null;

    // Listeners hold the activity through target, so they are removed before the view references
    // are dropped.
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
