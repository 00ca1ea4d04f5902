/*
 * Connects CongratsActivity's back-home control to onHome through a debouncing click listener
 * found under a root view. The activity has no bound fields, so unbind only detaches that
 * listener. unbind may be called only once; a second call throws.
 */
package com.brareto.akarcom.activties;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class CongratsActivity_ViewBinding implements Unbinder {
  private CongratsActivity target;

  /**
   * Back-home view, kept so unbind can clear its listener.
   */
  private View view2131296411;

  @UiThread
  public CongratsActivity_ViewBinding(CongratsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CongratsActivity_ViewBinding(final CongratsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id makes construction throw.
    view = Utils.findRequiredView(source, R.id.back_home, "method 'onHome'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CongratsActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
