/*
 * Binds the ten views of one ad card to the TodayAdsViewHolder fields: image, title, address,
 * coins, date, description, two heart icons, the card and the favourite area. Each lookup goes
 * through `findRequiredViewAsType`, which stops when the layout lacks that id or the view type
 * differs. `unbind` drops the target and sets every field to null so the views can be released. A
 * second unbind call throws because target is already cleared.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class TodayAdsAdapter$TodayAdsViewHolder_ViewBinding implements Unbinder {
  private TodayAdsAdapter.TodayAdsViewHolder target;

  public TodayAdsAdapter$TodayAdsViewHolder_ViewBinding(TodayAdsAdapter.TodayAdsViewHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.title, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mCoins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'mCoins'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    // Two separate heart views are bound. The adapter shows at most one of them at a time to mark
    // favourite or not.
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.heart_img, "field 'mHeart'", ImageView.class);
    target.mHeart2 = Utils.findRequiredViewAsType(source, R.id.heart_img2, "field 'mHeart2'", ImageView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
    // lin_fav is the container that receives favourite taps, not either heart image.
    target.mFav = Utils.findRequiredViewAsType(source, R.id.lin_fav, "field 'mFav'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TodayAdsAdapter.TodayAdsViewHolder target = this.target;
    // Target is read into a local and checked before clearing, so a repeated unbind throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mAddress = null;
    target.mCoins = null;
    target.mDate = null;
    target.mDesc = null;
    target.mHeart = null;
    target.mHeart2 = null;
    target.mCard = null;
    target.mFav = null;
  }
}
