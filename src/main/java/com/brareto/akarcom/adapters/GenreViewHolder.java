/*
 * Looks up the title TextView once, in the constructor, so each setGenreTitle call only sets text.
 * If the layout lacks that id, genreName stays null and setGenreTitle throws.
 */
package com.brareto.akarcom.adapters;

import android.view.View;
import android.widget.TextView;

import com.brareto.akarcom.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/** Group row of GenreAdapter: shows the group's title in list_item_genre_name. */
public class GenreViewHolder extends GroupViewHolder {

  private TextView genreName;

  public GenreViewHolder(View itemView) {
    super(itemView);
    genreName = itemView.findViewById(R.id.list_item_genre_name);
  }

  public void setGenreTitle(ExpandableGroup group) {
    genreName.setText(group.getTitle());
  }
}
