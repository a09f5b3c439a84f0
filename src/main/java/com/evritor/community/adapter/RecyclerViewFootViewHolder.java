package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row after a list's last page (layout_foot_recyclerview).
 */
public class RecyclerViewFootViewHolder extends RecyclerView.ViewHolder {

    View root;

    public RecyclerViewFootViewHolder(View itemView) {
        super(itemView);
        // root is the same view as itemView.
        root = itemView;
    }
}
