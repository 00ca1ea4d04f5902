/*
 * Connects ActiveBottomSheet's code field and send button to the dialog's views. The button gets a
 * debounced listener that calls onSend and is kept so unbind can detach it. unbind clears both and
 * rejects a second call.
 */
package com.brareto.akarcom.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ActiveBottomSheet_ViewBinding implements Unbinder {
  private ActiveBottomSheet target;

  private View view2131296848;

  public ActiveBottomSheet_ViewBinding(ActiveBottomSheet target, View source) {
    this.target = target;

    View view;
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "method 'onSend'");
    view2131296848 = view;
    // The debounced listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap runs onSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  public void unbind() {
    ActiveBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;

    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
