/*
 * Fills the chat row holder's message TextView from its item view and clears it again on unbind;
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs this
 * constructor.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ChatAdapter$MyChatViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.MyChatViewHolder target;

  @UiThread
  public ChatAdapter$MyChatViewHolder_ViewBinding(ChatAdapter.MyChatViewHolder target,
      View source) {
    this.target = target;

    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.MyChatViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
  }
}
