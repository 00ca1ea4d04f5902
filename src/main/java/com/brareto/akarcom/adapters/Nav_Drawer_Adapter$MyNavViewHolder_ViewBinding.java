/*
 * Looks up the icon, title and container views of one navigation drawer row by id and stores them
 * in the holder's fields. `findRequiredViewAsType` stops binding when a view is missing or has the
 * wrong type. `unbind` clears those fields and can run only once.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class Nav_Drawer_Adapter$MyNavViewHolder_ViewBinding implements Unbinder {
  private Nav_Drawer_Adapter.MyNavViewHolder target;

  public Nav_Drawer_Adapter$MyNavViewHolder_ViewBinding(Nav_Drawer_Adapter.MyNavViewHolder target,
      View source) {
    this.target = target;

    target.mLay = Utils.findRequiredViewAsType(source, R.id.mainLay, "field 'mLay'", LinearLayout.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.nav_src, "field 'mBg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Nav_Drawer_Adapter.MyNavViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLay = null;
    target.mBg = null;
    target.mTitle = null;
  }
}
