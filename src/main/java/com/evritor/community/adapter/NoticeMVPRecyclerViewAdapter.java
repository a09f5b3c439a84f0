/*
 * Adapter for the notice list of the injected screen. It is built with the activity's inflater,
 * gets its notices through setList and its listener through setItemClickListener. Each position is
 * either a notice row or, when its data type is 1, a footer row with no data. A tapped notice row
 * hands its own NoticeInfo straight to the listener, so no view tag is needed.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetNotice;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 公告列表 of the MVP screen: the rows of NoticeRecyclerViewAdapter, a tap handed to the listener
 * with its notice.
 */
public class NoticeMVPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NOTICE = 0;
    private static final int TYPE_FOOT = 1;

    /**
     * Receives the notice of the tapped row.
     */
    public interface OnNoticeItemClickListener {
        void onNoticeItemClicked(RetNotice.NoticeInfo entity);
    }

    private final LayoutInflater mInflater;
    private List<RetNotice.NoticeInfo> mList = new ArrayList<>();
    private OnNoticeItemClickListener mListener;

    @Inject
    public NoticeMVPRecyclerViewAdapter(Activity activity) {
        // The inflater is made once from the injected activity and reused for every row.
        mInflater = LayoutInflater.from(activity);
    }

    public void setList(List<RetNotice.NoticeInfo> list) {
        // Null becomes an empty list; a given list is kept by reference, and the whole list
        // redraws.
        mList = (null == list ? new ArrayList<RetNotice.NoticeInfo>() : list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnNoticeItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType() == 1 ? TYPE_FOOT : TYPE_NOTICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewFootViewHolder(mInflater.inflate(R.layout.layout_foot_recyclerview, parent, false));
        }
        return new NoticeViewHolder(mInflater.inflate(R.layout.layout_recycle_item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoticeViewHolder) {
            NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
            // Final so the click handler below can capture this row's notice. Each bind makes a
            // new handler, so a recycled row reports the notice it now shows.
            final RetNotice.NoticeInfo info = mList.get(position);
            noticeHolder.tvTitle.setText(info.getTitle());
            noticeHolder.tvTime.setText(info.getCreateTime());
            noticeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps; with none set, taps are ignored.
                    if (mListener != null) {
                        mListener.onNoticeItemClicked(info);
                    }
                }
            });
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
