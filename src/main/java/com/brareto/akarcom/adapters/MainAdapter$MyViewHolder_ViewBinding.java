/*
 * Attaches the card, image, name and layout views of one row to a MainAdapter.MyViewHolder's
 * fields, and clears them on unbind.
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

public class MainAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainAdapter.MyViewHolder target;

  public MainAdapter$MyViewHolder_ViewBinding(MainAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, so the row layout needs card, img,
    // name and lin.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'mLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainAdapter.MyViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCard = null;
    target.mImg = null;
    target.mName = null;
    target.mLin = null;
  }
}
