/*
 * Fills SalesFragment's button and progress-overlay fields from the inflated view and sets them
 * back to null on unbind.
 */
package com.brareto.akarcom.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class SalesFragment_ViewBinding implements Unbinder {
  private SalesFragment target;

  @UiThread
  public SalesFragment_ViewBinding(SalesFragment target, View source) {
    this.target = target;

    target.mBtn = Utils.findRequiredViewAsType(source, R.id.curr_location, "field 'mBtn'", Button.class);
    target.mRel = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
    target.mRel = null;
  }
}
