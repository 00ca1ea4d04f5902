/*
 * Links Nav_Fragment's recycler and name fields to views in source. findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind nulls both fields, and a second call throws
 * because target is already null.
 */
package com.brareto.akarcom.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class Nav_Fragment_ViewBinding implements Unbinder {
  private Nav_Fragment target;

  public Nav_Fragment_ViewBinding(Nav_Fragment target, View source) {
    this.target = target;

    target.mNav_recycler = Utils.findRequiredViewAsType(source, R.id.nav_recycler, "field 'mNav_recycler'", RecyclerView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    Nav_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNav_recycler = null;
    target.mName = null;
  }
}
