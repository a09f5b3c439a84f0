/*
 * Shows the food sort names from a string array resource in a ListView. The array is read once in
 * the constructor, and its length is the row count.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 美食排序方式: a row per sort type; the row at position n is sort type n + 1.
 */
public class FoodSortTypeAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mSortTypes;

    public FoodSortTypeAdapter(Context context) {
        this.mContext = context;
        // Loaded once, so a change in the resource needs a new adapter.
        this.mSortTypes = context.getResources().getStringArray(R.array.food_sort_type);
    }

    @Override
    public int getCount() {
        return mSortTypes.length;
    }

    @Override
    public Object getItem(int position) {
        return mSortTypes[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, so position 0 is id 0, which is sort type 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is given; the text is set on every call.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_food_sort_type, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name_item_food_sort_type);
        tvName.setText(mSortTypes[position]);
        return convertView;
    }
}
