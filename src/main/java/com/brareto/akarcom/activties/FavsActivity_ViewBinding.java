/*
 * Binds FavsActivity's recycler, swipe layout, title and the three state layouts by id under a
 * root view, and wires the header click to onBack. The one-argument constructor uses the window
 * decor view, so it needs the activity's content view in place. unbind nulls every bound field and
 * removes the stored listener.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class FavsActivity_ViewBinding implements Unbinder {
  private FavsActivity target;

  private View view7f09016b;

  public FavsActivity_ViewBinding(FavsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavsActivity_ViewBinding(final FavsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name, when the id is missing or the view has
    // another type, so the layout must contain all six ids.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mLay_Prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLay_Prog'", RelativeLayout.class);
    target.mLay_Con = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'mLay_Con'", RelativeLayout.class);
    target.mLay_Empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mLay_Empty'", RelativeLayout.class);
    // The iv_img click reaches onBack, which calls the overridden onBackPressed and so leads to
    // MyAccountActivity.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    // The debouncing listener ignores rapid repeated taps, so only one MyAccountActivity start
    // follows a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FavsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
    target.mTitle = null;
    target.mLay_Prog = null;
    target.mLay_Con = null;
    target.mLay_Empty = null;

    // Removing the listener releases the anonymous class that captured target, so the activity is
    // no longer reachable through this view.
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
