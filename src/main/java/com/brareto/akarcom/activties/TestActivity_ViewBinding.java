/*
 * Binds TestActivity's linear container and sends taps on the btn view to onAdd through a
 * debounced listener. unbind drops the container reference, removes that listener, and throws if
 * it is called a second time.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View view2131296424;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onAdd'");
    view2131296424 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a double tap runs onAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinear = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
