/*
 * Links the eight views of a FavsAdapter row to the holder's fields when ButterKnife.bind runs in
 * the holder's constructor, and clears them all in unbind.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class FavsAdapter$MyFavsViewHolder_ViewBinding implements Unbinder {
  private FavsAdapter.MyFavsViewHolder target;

  @UiThread
  public FavsAdapter$MyFavsViewHolder_ViewBinding(FavsAdapter.MyFavsViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in this order; the first id missing from the row view, or found on a view of
    // a different class, throws an exception that names the field in quotes, so the later fields
    // stay unset.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.title, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mCoins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'mCoins'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.heart_img, "field 'mHeart'", ImageView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavsAdapter.MyFavsViewHolder target = this.target;
    // Only the first unbind gets past this check; it nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the row's views while the holder itself may still be referenced.
    target.mImg = null;
    target.mName = null;
    target.mAddress = null;
    target.mCoins = null;
    target.mDate = null;
    target.mDesc = null;
    target.mHeart = null;
    target.mCard = null;
  }
}
