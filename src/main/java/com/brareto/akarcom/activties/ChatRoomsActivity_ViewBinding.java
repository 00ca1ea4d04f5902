/*
 * Binds ChatRoomsActivity's list, swipe container, title and three overlay layouts (progress, no
 * connection, empty) from a root view into its fields. It also connects the back image to onBack
 * and the reload button to onRelaod through debouncing click listeners. Every lookup is required,
 * so a missing id or wrong widget type makes construction throw. unbind clears the fields and
 * detaches both listeners, and it may run only once.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ChatRoomsActivity_ViewBinding implements Unbinder {
  private ChatRoomsActivity target;

  private View view2131296619;

  /**
   * Reload button, held so unbind can remove its listener.
   */
  private View view2131296798;

  @UiThread
  public ChatRoomsActivity_ViewBinding(ChatRoomsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomsActivity_ViewBinding(final ChatRoomsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mRel_prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mRel_prog'", RelativeLayout.class);
    target.mRel_no_con = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'mRel_no_con'", RelativeLayout.class);
    target.mRel_no_items = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mRel_no_items'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Reload button; it lives inside the no-connection overlay that the activity shows after a
    // failed load.
    view = Utils.findRequiredView(source, R.id.rel_btn, "method 'onRelaod'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelaod();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
    target.mTitle = null;
    target.mRel_prog = null;
    target.mRel_no_con = null;
    target.mRel_no_items = null;

    // Detaching the listeners releases the activity reference captured by each anonymous listener.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
  }
}
