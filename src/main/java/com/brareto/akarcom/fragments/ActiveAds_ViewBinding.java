/*
 * Assigns ActiveAds' six view fields from the given root by id, checking each view's type, and
 * sets them back to null in unbind. There are no click bindings, so unbind only clears fields. It
 * throws if called a second time, because the target reference is nulled on the first call.
 */
package com.brareto.akarcom.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ActiveAds_ViewBinding implements Unbinder {
  private ActiveAds target;

  public ActiveAds_ViewBinding(ActiveAds target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has a different class.
    target.mRel_Prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mRel_Prog'", RelativeLayout.class);
    target.mRelConn = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'mRelConn'", RelativeLayout.class);
    target.mRel_Empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mRel_Empty'", RelativeLayout.class);
    target.mReload = Utils.findRequiredViewAsType(source, R.id.rel_btn, "field 'mReload'", Button.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActiveAds target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRel_Prog = null;
    target.mRelConn = null;
    target.mRel_Empty = null;
    target.mReload = null;
    target.mRecycler = null;
    target.mSwipe = null;
  }
}
