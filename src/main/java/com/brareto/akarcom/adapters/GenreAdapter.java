/*
 * Shows an expandable two-level list using the expandablerecyclerview library's adapter. Each
 * group becomes a GenreViewHolder row titled from the group, and each child row is a
 * SingleCheckArtistViewHolder bound to one OptionsName. The base class maps flat positions to a
 * group and a child index, so these methods receive the group and the index directly.
 */
package com.brareto.akarcom.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brareto.akarcom.R;
import com.brareto.akarcom.models.expandable_model.OptionsName;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class GenreAdapter extends ExpandableRecyclerViewAdapter<GenreViewHolder, SingleCheckArtistViewHolder> {

    /**
     * The groups are handed to the base class, which flattens them into rows.
     */
    public GenreAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public GenreViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_genre, parent, false);

        return new GenreViewHolder(view);
    }

    @Override
    public SingleCheckArtistViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_artist, parent, false);

        return new SingleCheckArtistViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(SingleCheckArtistViewHolder holder, int flatPosition, ExpandableGroup group,
                                      int childIndex) {
        // The cast assumes every group's items are OptionsName; an item of any other class throws
        // ClassCastException here.
        final OptionsName model = (OptionsName) group.getItems().get(childIndex);
        holder.onBind(model);
    }

    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setGenreTitle(group);
    }
}
