/*
 * Binds ChatActivity's title text, message list, message input and progress layout from a root
 * view into the activity's fields. It also connects the back image to onBack and the send control
 * to onSend through debouncing click listeners. The constructor does every lookup at once, so each
 * id must exist in the layout with the expected widget type or construction throws. unbind undoes
 * all of this: it clears the fields and detaches both listeners, and it may run only once.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ChatActivity target;

  /**
   * Held only so unbind can detach the back-click listener.
   */
  private View view2131296619;

  private View view2131296848;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mRecyc = Utils.findRequiredViewAsType(source, R.id.recycler_msg, "field 'mRecyc'", RecyclerView.class);
    target.mChat_txt = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'mChat_txt'", EditText.class);
    target.mProg = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProg'", RelativeLayout.class);
    // The same local is reused for each clickable view, and each one is also copied to its own
    // field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onSend'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyc = null;
    target.mChat_txt = null;
    target.mProg = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // final target parameter.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
