/*
 * Lists dishes in a ListView with picture, name and price, rebinding each row fully on every
 * getView. A price of 12.5, for example, shows as ¥12.5.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食列表 of the old food tab: a row per dish with its picture, name and price. The list is kept
 * by reference; the caller calls notifyDataSetChanged.
 */
public class FoodListAdapter extends BaseAdapter {

    private Context mContext;
    private List<RetFoodList.FoodInfo> mList = new ArrayList<>();

    public FoodListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<RetFoodList.FoodInfo> list) {
        // Does not notify the view. A null list is stored as an empty one, which gives zero rows.
        mList = (null == list ? new ArrayList<RetFoodList.FoodInfo>() : list);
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
            // Inflated only when no recycled row is given. The three views are looked up again on
            // each call because no holder is kept.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_food_old, parent, false);
        }
        RetFoodList.FoodInfo info = mList.get(position);
        // Loads through GlideUtil, with the small placeholder.
        GlideUtil.loadPic(mContext, info.getPicture(), (ImageView) convertView.findViewById(R.id.iv_pic_item_food_old), R.drawable.pic_smallpicplaceholder);
        ((TextView) convertView.findViewById(R.id.tv_name_item_food_old)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tv_price_item_food_old)).setText("¥" + info.getPrice());
        return convertView;
    }
}
