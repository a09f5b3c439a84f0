/*
 * Feeds a RecyclerView from a list of messages and picks, per position, a message row or a footer
 * row by the item's data type. setList swaps in the list and redraws every row. Binding fills only
 * message rows: it writes the MessageInfo into the row's tag and attaches the one shared click
 * listener, so the listener reads the tag to learn which message was tapped. Footer rows are
 * inflated but get no data and no listener.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息盒子: a row per message with its title, text and time; a MessageInfo of data type 1 is the
 * "no more" row after the last page. A tapped row carries its MessageInfo as the view's tag.
 */
public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values; the footer type is chosen for items whose data type is 1.
     */
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_FOOT = 1;

    private List<RetMessage.MessageInfo> mList = new ArrayList<>();
    private View.OnClickListener mItemOnClickListener;

    public void setList(List<RetMessage.MessageInfo> list) {
        // Null becomes an empty list, so getItemCount and getItemViewType never see null. A
        // non-null list is kept by reference, so the caller's later changes show only after
        // another setList or a notify.
        mList = (null == list ? new ArrayList<RetMessage.MessageInfo>() : list);
        notifyDataSetChanged();
    }

    /**
     * Rows pick up the listener when they are bound, so rows bound before this call keep the
     * earlier one.
     */
    public void setmItemOnClickListener(View.OnClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType() == 1 ? TYPE_FOOT : TYPE_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewFootViewHolder(inflater.inflate(R.layout.layout_foot_recyclerview, parent, false));
        }
        return new MessageViewHolder(inflater.inflate(R.layout.layout_recycle_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            RetMessage.MessageInfo info = mList.get(position);
            messageHolder.tvTitle.setText(info.getTitle());
            messageHolder.tvContent.setText(info.getContent());
            messageHolder.tvTime.setText(info.getCreateTime());
            // Set on every bind; otherwise a recycled holder would still carry the message it
            // showed before.
            messageHolder.itemView.setTag(info);
            messageHolder.itemView.setOnClickListener(mItemOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        MessageViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_message);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content_item_message);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_item_message);
        }
    }
}
