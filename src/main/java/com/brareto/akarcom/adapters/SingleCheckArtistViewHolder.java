/*
 * Serves one child row of an expandable checkable list, showing an option's name in a
 * CheckedTextView. It hands that same view to the library as the row's Checkable, so the library
 * drives its checked state.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.models.expandable_model.OptionsName;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

public class SingleCheckArtistViewHolder extends CheckableChildViewHolder {

  private CheckedTextView artistName;

  public SingleCheckArtistViewHolder(View itemView) {
    super(itemView);
    artistName = itemView.findViewById(R.id.artist_name);
  }

  public void onBind(OptionsName artist) {
    artistName.setText(artist.getName());
  }

  @Override
  public Checkable getCheckable() {
    return artistName;
  }
}
