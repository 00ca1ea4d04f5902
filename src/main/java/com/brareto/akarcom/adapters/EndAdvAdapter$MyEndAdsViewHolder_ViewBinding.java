/*
 * Connects the nine views of an ad row (picture, text fields, two buttons and the card) to the
 * holder's fields, and nulls each one on unbind so the holder stops referencing the row's views.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class EndAdvAdapter$MyEndAdsViewHolder_ViewBinding implements Unbinder {
  private EndAdvAdapter.MyEndAdsViewHolder target;

  @UiThread
  public EndAdvAdapter$MyEndAdsViewHolder_ViewBinding(EndAdvAdapter.MyEndAdsViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in field order and throw at the first id that is absent from the row view or
    // bound to a view of another class; the message names the field.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.title, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mCoins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'mCoins'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mEdit_btn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'mEdit_btn'", Button.class);
    target.mDelete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDelete_btn'", Button.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndAdvAdapter.MyEndAdsViewHolder target = this.target;
    // After the first unbind, target is null, so calling unbind twice fails loudly here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected even while the holder object lives on.
    target.mImg = null;
    target.mName = null;
    target.mAddress = null;
    target.mCoins = null;
    target.mDate = null;
    target.mDesc = null;
    target.mEdit_btn = null;
    target.mDelete_btn = null;
    target.mCard = null;
  }
}
