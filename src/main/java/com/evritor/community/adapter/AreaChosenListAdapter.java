/*
 * Shows the chosen areas as a flat list of AreaNode names, with the first row indented less than
 * the rest. The list is replaced whole through setList, which refreshes the view.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.AreaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选通行区域: a row per place, the project first and the places chosen under it indented.
 */
public class AreaChosenListAdapter extends BaseAdapter {

    private Context mContext;
    private List<AreaNode> mList = new ArrayList<>();

    public AreaChosenListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<AreaNode> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        mList = (null == list ? new ArrayList<AreaNode>() : list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered. The name and padding are set on every
            // call, so a reused row never keeps another node's values.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_area_chosen, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name_item_area_chosen);
        AreaNode node = mList.get(position);
        // A node without info shows an empty name.
        tvName.setText(node.getInfo() == null ? "" : node.getInfo().getBuildName());
        // 第一行是项目，其下的区域缩进显示
        int padding = (int) (mContext.getResources().getDisplayMetrics().density * (position == 0 ? 15 : 30));
        // The padding is in dp converted to pixels. At density 2.0 the first row gets 30 px and
        // the others 60 px; at density 1.5 the int cast truncates 22.5 to 22, and the others get
        // 45.
        tvName.setPadding(padding, 0, 0, 0);
        return convertView;
    }
}
