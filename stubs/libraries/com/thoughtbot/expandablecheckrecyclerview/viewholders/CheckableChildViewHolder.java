/* Stands in for thoughtbot expandablecheckrecyclerview's CheckableChildViewHolder (not served here): an item's row that a tap checks or unchecks. */
package com.thoughtbot.expandablecheckrecyclerview.viewholders;

import android.view.View;
import android.widget.Checkable;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public abstract class CheckableChildViewHolder extends ChildViewHolder {

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> getCheckable().toggle());
    }

    public abstract Checkable getCheckable();
}
