/*
 * Stands in for thoughtbot expandablerecyclerview's ExpandableRecyclerViewAdapter (its builds need
 * the old support libraries): a list of group rows, each followed by its item rows while expanded;
 * a tap on a group row expands or collapses it. Groups start collapsed.
 */
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CHILD = 1;
    private static final int GROUP = 2;

    private final List<? extends ExpandableGroup> groups;
    /**
     * Expansion lives only in this array and is never saved, unlike the library, whose adapter
     * offers onSaveInstanceState and onRestoreInstanceState for it.
     */
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    private int shownItems(int group) {
        return expanded[group] ? groups.get(group).getItems().size() : 0;
    }

    /** The group of a row and the item's index in it, -1 for the group's own row. */
    private int[] groupAndChild(int flatPosition) {
        int group = 0;
        while (flatPosition > shownItems(group)) {
            flatPosition -= 1 + shownItems(group);
            group++;
        }
        return new int[]{group, flatPosition - 1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < groups.size(); group++)
            count += 1 + shownItems(group);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return groupAndChild(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD)
            return onCreateChildViewHolder(parent, viewType);
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int group = groupAndChild(holder.getAdapterPosition())[0];
            expanded[group] = !expanded[group];
            // This redraws the whole list, unlike the library, which notifies only the inserted or
            // removed item rows.
            notifyDataSetChanged();
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = groupAndChild(position);
        if (at[1] < 0)
            onBindGroupViewHolder((GVH) holder, position, groups.get(at[0]));
        else
            onBindChildViewHolder((CVH) holder, position, groups.get(at[0]), at[1]);
    }
}
