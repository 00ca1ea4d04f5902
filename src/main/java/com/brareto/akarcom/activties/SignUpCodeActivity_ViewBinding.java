/*
 * Wires SignUpCodeActivity's views. Binding finds the required code field and next button under
 * the given root and sends taps on the button to onCode. unbind clears both, so the binding no
 * longer holds the activity's views.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class SignUpCodeActivity_ViewBinding implements Unbinder {
  private SignUpCodeActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View view2131296738;

  public SignUpCodeActivity_ViewBinding(SignUpCodeActivity target) {
    // Using the window's decor view as the root lets the lookups reach every view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpCodeActivity_ViewBinding(final SignUpCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nxt_btn, "method 'onCode'");
    view2131296738 = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so onCode does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCode();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpCodeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;

    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}
