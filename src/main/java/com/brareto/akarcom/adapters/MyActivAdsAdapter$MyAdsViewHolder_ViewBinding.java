/*
 * Attaches the title, image, address, coins, date, description, card and two button views of one
 * ad row to a MyActivAdsAdapter.MyAdsViewHolder. The constructor finds each view by id and casts
 * it to the field's type; unbind nulls every field and drops the holder.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class MyActivAdsAdapter$MyAdsViewHolder_ViewBinding implements Unbinder {
  private MyActivAdsAdapter.MyAdsViewHolder target;

  public MyActivAdsAdapter$MyAdsViewHolder_ViewBinding(MyActivAdsAdapter.MyAdsViewHolder target,
      View source) {
    this.target = target;

    // The view with id title fills mName; field names and ids also differ for the two buttons.
    target.mName = Utils.findRequiredViewAsType(source, R.id.title, "field 'mName'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mCoins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'mCoins'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    // Each lookup throws if source has no view with that id, so the row layout must hold all nine
    // views.
    target.mDel_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDel_btn'", Button.class);
    target.mEdit_btn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'mEdit_btn'", Button.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
  }

  @Override
  public void unbind() {
    MyActivAdsAdapter.MyAdsViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mImg = null;
    target.mAddress = null;
    target.mCoins = null;
    target.mDate = null;
    target.mDesc = null;
    target.mDel_btn = null;
    target.mEdit_btn = null;
    target.mCard = null;
  }
}
