/* Stands in for thoughtbot expandablerecyclerview's GroupViewHolder: a group's row; a tap on it expands or collapses the group. */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
