/*
 * Shows notices as rows of title and time, plus a footer row for any item whose data type is 1.
 * setList replaces the list and redraws. Binding a notice row stores its NoticeInfo under a keyed
 * tag and attaches the single shared click listener, which must read that keyed tag, not the plain
 * one. Footer rows are only inflated, never bound.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表: a row per notice with its title and time; a NoticeInfo of data type 1 is the "no more"
 * row after the last page. A tapped row carries its NoticeInfo under the tag R.id.tag_pic_detail.
 */
public class NoticeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NOTICE = 0;
    private static final int TYPE_FOOT = 1;

    /**
     * Used to inflate every row for the adapter's lifetime.
     */
    private Context mContext;
    private List<RetNotice.NoticeInfo> mList = new ArrayList<>();
    private View.OnClickListener mListener;

    public NoticeRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<RetNotice.NoticeInfo> list) {
        // Null becomes an empty list; a given list is kept by reference.
        mList = (null == list ? new ArrayList<RetNotice.NoticeInfo>() : list);
        notifyDataSetChanged();
    }

    /**
     * One listener object serves every row and is handed out at bind time, so set it before the
     * list is shown.
     */
    public void setOnNoticeClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item needs a data type, because it is read here for each position before a holder
        // is made; 1 selects the footer layout.
        return mList.get(position).getDataType() == 1 ? TYPE_FOOT : TYPE_NOTICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_foot_recyclerview, parent, false);
            return new RecyclerViewFootViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_item_notice, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoticeViewHolder) {
            NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
            RetNotice.NoticeInfo info = mList.get(position);
            noticeHolder.tvTitle.setText(info.getTitle());
            noticeHolder.tvTime.setText(info.getCreateTime());
            // A keyed tag leaves the plain view tag free. Rebinding overwrites it, so a recycled
            // row never points at an old notice.
            noticeHolder.itemView.setTag(R.id.tag_pic_detail, info);
            noticeHolder.itemView.setOnClickListener(mListener);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        NoticeViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_notice);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_item_notice);
        }
    }
}
