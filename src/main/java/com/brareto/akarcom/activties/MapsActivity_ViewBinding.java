/*
 * Binds MapsActivity's title and address TextViews and routes taps on iv_img to onBack and on
 * confirm to onConfirm. Both clicks pass through debounced listeners. The constructor stores the
 * two tappable views, and unbind uses them to remove the listeners and drop every reference. A
 * binding unbinds once; the next call throws.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  /**
   * view7f0901a0 holds the iv_img view and view7f0900a1 the confirm view, kept only so unbind can
   * remove their listeners.
   */
  private View view7f0901a0;

  private View view7f0900a1;

  public MapsActivity_ViewBinding(MapsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapsActivity_ViewBinding(final MapsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, naming the field or method in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    MapsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAddress = null;

    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
