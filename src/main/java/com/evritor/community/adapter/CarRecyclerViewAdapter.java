/*
 * Binds a list of CarInfo to either a car row or a footer row, chosen per position by the data
 * type. Car rows pass their CarInfo through view tags to two listeners set by the screen, one for
 * the whole row and one for its edit button.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetMyCar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆: a row per car with its plate and brand and an edit button; a CarInfo of data type 1 is
 * the "no more" row. The row and its edit button carry their CarInfo as the view's tag.
 */
public class CarRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAR = 0;
    private static final int TYPE_FOOT = 1;

    /**
     * Held by reference, so changes the caller makes to its list show up after the next notify.
     */
    private List<RetMyCar.CarInfo> mList = new ArrayList<>();
    private View.OnClickListener mOnClickListener;
    private View.OnClickListener mOnEditListener;

    public void setList(List<RetMyCar.CarInfo> list) {
        // Does not call notifyDataSetChanged, so the new rows appear only once the caller notifies
        // the adapter.
        mList = (null == list ? new ArrayList<RetMyCar.CarInfo>() : list);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setOnEditListener(View.OnClickListener listener) {
        this.mOnEditListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Data type 1 marks the footer; any other value, including 0, gives a car row.
        return mList.get(position).getDataType() == 1 ? TYPE_FOOT : TYPE_CAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewFootViewHolder(inflater.inflate(R.layout.layout_foot_recyclerview, parent, false));
        }
        return new CarViewHolder(inflater.inflate(R.layout.layout_recycle_item_car, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, so only car rows are filled.
        if (holder instanceof CarViewHolder) {
            CarViewHolder carHolder = (CarViewHolder) holder;
            RetMyCar.CarInfo info = mList.get(position);
            carHolder.tvCarNum.setText(info.getCarNum());
            carHolder.tvBrand.setText(info.getCarBrand());
            // The tag is set on every bind, so a recycled row reports the car now at its position,
            // not the one it showed before.
            carHolder.itemView.setTag(info);
            carHolder.itemView.setOnClickListener(mOnClickListener);
            carHolder.tvEdit.setTag(info);
            // The listeners are passed on exactly as set, including null when none was given.
            carHolder.tvEdit.setOnClickListener(mOnEditListener);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class CarViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarNum;
        TextView tvBrand;
        TextView tvEdit;

        CarViewHolder(View itemView) {
            super(itemView);
            tvCarNum = (TextView) itemView.findViewById(R.id.tv_car_num_item_car);
            tvBrand = (TextView) itemView.findViewById(R.id.tv_brand_item_car);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit_item_car);
        }
    }
}
