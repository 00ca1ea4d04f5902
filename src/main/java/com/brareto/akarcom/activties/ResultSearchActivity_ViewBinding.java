/*
 * Binds ResultSearchActivity's list, title and swipe layout by id and routes clicks on the back
 * image to onBack. unbind clears the three fields and removes that click listener. The
 * one-argument constructor searches the activity's decor view.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ResultSearchActivity_ViewBinding implements Unbinder {
  private ResultSearchActivity target;

  /**
   * The back image view, kept only so unbind can detach its listener.
   */
  private View view7f09016b;

  public ResultSearchActivity_ViewBinding(ResultSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultSearchActivity_ViewBinding(final ResultSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'mRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // Fails with a message naming onBack if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ResultSearchActivity target = this.target;
    // A second unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTitle = null;
    target.mSwipe = null;

    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
