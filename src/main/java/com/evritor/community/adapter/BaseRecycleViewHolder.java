/*
 * Plain RecyclerView holder that only keeps its item view, for adapters to subclass.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的基类：各适配器的 ViewHolder 由它派生
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
}
