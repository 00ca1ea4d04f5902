/*
 * Binds the four views of a comment row (avatar, name, text and rating) onto the holder's fields
 * when the holder is built, and nulls them all on unbind.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$MyCommentViweHolder_ViewBinding implements Unbinder {
  private CommentAdapter.MyCommentViweHolder target;

  @UiThread
  public CommentAdapter$MyCommentViweHolder_ViewBinding(CommentAdapter.MyCommentViweHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row view or belongs to a view of
    // another class; the quoted field name appears in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", TextView.class);
    target.mTxt_msgs = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mTxt_msgs'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.MyCommentViweHolder target = this.target;
    // Unbind works only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mTxt_msgs = null;
    target.mRate = null;
  }
}
