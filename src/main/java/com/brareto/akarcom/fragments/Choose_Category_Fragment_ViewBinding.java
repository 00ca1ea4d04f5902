/*
 * Connects a Choose_Category_Fragment to its layout. The constructor looks up the title text view
 * and the auto-complete field in the given root view, failing if either is missing. It also routes
 * debounced clicks on the go view to onGo. unbind clears those references and the click listener,
 * so it may run only once per binding.
 */
package com.brareto.akarcom.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class Choose_Category_Fragment_ViewBinding implements Unbinder {
  private Choose_Category_Fragment target;

  private View goView;

  public Choose_Category_Fragment_ViewBinding(final Choose_Category_Fragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.frag_title, "field 'mTitle'", TextView.class);
    target.mChoose = Utils.findRequiredViewAsType(source, R.id.atv_choose, "field 'mChoose'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.go, "method 'onGo'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGo();
      }
    });
  }

  @Override
  public void unbind() {
    Choose_Category_Fragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mChoose = null;

    goView.setOnClickListener(null);
    goView = null;
  }
}
