/*
 * Shows repair or complaint types, using one icon for the whole list, chosen by the flag given to
 * setList. Each row hands its ComplainTypeModel to the screen's click listener through the view
 * tag.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.ComplainTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修/投诉类型: a row per type; a tapped row carries its ComplainTypeModel as the view's tag.
 */
public class ComplainTypeRecyclerViewAdapter extends RecyclerView.Adapter<ComplainTypeRecyclerViewAdapter.TypeViewHolder> {

    private List<ComplainTypeModel> mList = new ArrayList<>();
    /**
     * Set together with the list, so the icon always matches the data given last.
     */
    private boolean isRepair;
    private View.OnClickListener mOnClickListener;

    public void setList(List<ComplainTypeModel> list, boolean isRepair) {
        // A null list shows no rows.
        mList = (null == list ? new ArrayList<ComplainTypeModel>() : list);
        this.isRepair = isRepair;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_list_item_complain_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        ComplainTypeModel model = mList.get(position);
        holder.tvName.setText(model.getName());
        // Every row gets the same picture: the repair one when isRepair is true, otherwise the
        // complaint one.
        holder.ivIcon.setImageResource(isRepair ? R.drawable.pic_repair_type : R.drawable.pic_complain_type);
        // Reset on each bind, so a recycled row reports the type it now shows.
        holder.itemView.setTag(model);
        // A listener set after binding reaches only rows bound later; rows already bound keep the
        // listener they were given.
        holder.itemView.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        TypeViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_complain_type);
            tvName = (TextView) itemView.findViewById(R.id.tv_complain_type);
        }
    }
}
