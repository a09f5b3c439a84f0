/*
 * The view type is chosen per position from the bean's data type, and onCreateViewHolder inflates
 * the footer or station layout to match. Only station holders are filled in onBindViewHolder, so
 * footer rows get neither a tag nor the click listener. All station rows share one listener, which
 * reads the tapped bean back from the tag. setStationList swaps in a new list and redraws every
 * row.
 */
package com.evritor.community.ework2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.ework2.data.StationBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工位列表: a row per station with its first picture, name, places left and price; a StationBean
 * of data type 1 is the "no more" row. A row carries its StationBean as the view's tag.
 */
public class StationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_STATION = 0;
    private static final int TYPE_FOOT = 1;

    private List<StationBean> mList;
    private View.OnClickListener mClickListener;

    public StationRecyclerAdapter(List<StationBean> list) {
        // A null list becomes an empty one, so getItemCount and getItemViewType never meet null.
        // Otherwise the caller's list is kept as is, not copied.
        mList = (null == list ? new ArrayList<StationBean>() : list);
    }

    /**
     * Rows already bound keep their old listener until they are bound again.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }

    public void setStationList(List<StationBean> list) {
        mList = (null == list ? new ArrayList<StationBean>() : list);
        // Redraws all rows, since no finer change information is available here.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType() == 1 ? TYPE_FOOT : TYPE_STATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewFootViewHolder(inflater.inflate(R.layout.layout_foot_recyclerview, parent, false));
        }
        return new StationViewHolder(inflater.inflate(R.layout.layout_recycle_item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StationViewHolder) {
            StationViewHolder stationHolder = (StationViewHolder) holder;
            StationBean bean = mList.get(position);
            // Takes the first of the bean's pictures; with none, an empty path is passed along
            // with the small placeholder.
            String[] images = UploadAdapter.splitImage(bean.getHouseImages());
            GlideUtil.loadPic(holder.itemView.getContext(), images.length > 0 ? images[0] : "",
                    stationHolder.ivStation, R.drawable.pic_smallpicplaceholder);
            stationHolder.tvName.setText(bean.getHouseName());
            // Fills the count into the station_remain_number string, e.g. 3 places left.
            stationHolder.tvRemain.setText(holder.itemView.getContext().getString(R.string.station_remain_number, bean.getRemainNum()));
            stationHolder.tvPrice.setText(bean.getPriceUnit());
            stationHolder.itemView.setTag(bean);
            stationHolder.itemView.setOnClickListener(mClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class StationViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStation;
        TextView tvName;
        TextView tvRemain;
        TextView tvPrice;

        StationViewHolder(View itemView) {
            super(itemView);
            ivStation = (ImageView) itemView.findViewById(R.id.iv_station);
            tvName = (TextView) itemView.findViewById(R.id.tv_station_name);
            tvRemain = (TextView) itemView.findViewById(R.id.tv_station_remain_number);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
