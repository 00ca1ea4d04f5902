/*
 * Wires the delete dialog's two buttons to its handlers. The constructor finds delete_btn and
 * cancel_btn in the given view, failing if either is absent, and gives each a debounced click
 * listener that calls onDelete or onCancel. unbind removes both listeners and drops the
 * references.
 */
package com.brareto.akarcom.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ConfirmDeleteDialog_ViewBinding implements Unbinder {
  private ConfirmDeleteDialog target;

  private View view;

  private View view2;

  @UiThread
  public ConfirmDeleteDialog_ViewBinding(final ConfirmDeleteDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onDelete'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
