/*
 * Binds TodayAdsActivity's six views from the given root and attaches two debounced click
 * listeners: rel_btn goes to onReload and iv_img goes to onBack. Every lookup is required, so a
 * layout missing any of these ids fails at binding time rather than later. unbind sets the six
 * activity fields to null, detaches both listeners, and throws if it is called twice.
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

public class TodayAdsActivity_ViewBinding implements Unbinder {
  private TodayAdsActivity target;

  /**
   * Holds the reload view so that unbind can detach its listener.
   */
  private View view2131296798;

  /**
   * Holds the back view so that unbind can detach its listener.
   */
  private View view2131296619;

  public TodayAdsActivity_ViewBinding(TodayAdsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TodayAdsActivity_ViewBinding(final TodayAdsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'mRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mLay_Prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLay_Prog'", RelativeLayout.class);
    target.mLay_Con = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'mLay_Con'", RelativeLayout.class);
    target.mLay_Empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mLay_Empty'", RelativeLayout.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_btn, "method 'onReload'");
    view2131296798 = view;
    // Debounced, so a second tap before the first is handled does not start a second fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view2131296619 = view;
    // Debounced like the reload listener, so one tap leads to one onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    TodayAdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here makes a repeat unbind fail the check above and throw.
    this.target = null;

    target.mRecycler = null;
    target.mTitle = null;
    target.mLay_Prog = null;
    target.mLay_Con = null;
    target.mLay_Empty = null;
    target.mSwipe = null;

    // Removing the listeners means the views stop holding the activity through the anonymous
    // listener classes after unbinding.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
