/*
 * Finds the avatar, name, message, date and container views of one chat room row and assigns them
 * to the holder's fields. `findRequiredViewAsType` stops binding when an id is absent from the
 * layout or the view is of another type. `unbind` nulls every field and clears its own target, so
 * it can succeed only once per binding.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomAdapter$MyRoomViewHolder_ViewBinding implements Unbinder {
  private RoomAdapter.MyRoomViewHolder target;

  public RoomAdapter$MyRoomViewHolder_ViewBinding(RoomAdapter.MyRoomViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mUser_Name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUser_Name'", TextView.class);
    target.mTxt_msgs = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mTxt_msgs'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mRel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'mRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoomAdapter.MyRoomViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUser_Name = null;
    target.mTxt_msgs = null;
    target.mDate = null;
    target.mRel = null;
  }
}
