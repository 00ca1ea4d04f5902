/*
 * Binds MyAdsActivity's title and TabLayout and routes debounced taps on iv_img to onBack. The
 * view with the listener is kept so unbind can detach it. unbind nulls both activity fields and
 * may run only once; a second call throws.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.google.android.material.tabs.TabLayout;

public class MyAdsActivity_ViewBinding implements Unbinder {
  private MyAdsActivity target;

  private View viewIvImg;

  public MyAdsActivity_ViewBinding(MyAdsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAdsActivity_ViewBinding(final MyAdsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // If the view under tabLayout is not a TabLayout, binding fails at once with the field's name
    // in the message.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyAdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTabs = null;

    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
  }
}
