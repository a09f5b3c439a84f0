/*
 * Shows collection entries in a RecyclerView: rows whose data type is 0 get a picture, price, name
 * and room type, and type 1 gets a footer layout. getItemViewType reads the type from each item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only type-0 rows.
 * Each reserve button is tagged with its item so the one shared click listener can tell which
 * entry was pressed.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFlatCollectionList;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;

import java.util.List;

public class CollectionRecyclerViewAdapter extends RecyclerView.Adapter {
    private List<RetFlatCollectionList.FlatCollectionInfo> mList;
    private View.OnClickListener mListener;
    /**
     * Used as the context for GlideUtil.loadPic when row pictures are loaded.
     */
    private Activity rootActivity;

    public CollectionRecyclerViewAdapter(Activity context) {
        rootActivity = context;
    }

    public void setList(List<RetFlatCollectionList.FlatCollectionInfo> list) {
        // Stores the list without notifying, so the caller must refresh the adapter after setting
        // it.
        mList = list;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Takes effect only for holders built after this call, because each holder attaches it in
        // its constructor.
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is an item row and type 1 a footer; any other value throws.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_item_collection, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new ListViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RetFlatCollectionList.FlatCollectionInfo info = mList.get(position);
        // Footer rows (type 1) and null entries get nothing bound here.
        if (info != null && info.getDataType() == 0) {
            ListViewHolder ivHolder = (ListViewHolder) holder;
            // The button's tag carries the item, so the shared listener can read which entry it
            // belongs to.
            ivHolder.btn_reserve.setTag(info);
            GlideUtil.loadPic(rootActivity, info.getImgPath(), ivHolder.iv_pic, R.drawable.pic_smallpicplaceholder);
            ivHolder.tv_price.setText(info.getRoomPrice());
            ivHolder.tv_name.setText(info.getRoomName());
            ivHolder.tv_type.setText(Utils.getRoomType(info.getRoomType()));
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows instead of a null failure.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Takes the type straight from the item, which must be 0 or 1 for onCreateViewHolder to
        // accept it.
        return mList.get(position).getDataType();
    }

    private class ListViewHolder extends BaseRecycleViewHolder {
        public ImageView iv_pic;
        public TextView tv_price;
        public TextView tv_name;
        public TextView tv_type;
        public Button btn_reserve;
        public View rootView;

        public ListViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_price = (TextView) itemView.findViewById(R.id.tv_flat_price);
            tv_name = (TextView) itemView.findViewById(R.id.tv_flat_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_flat_type);
            btn_reserve = (Button) itemView.findViewById(R.id.btn_reserve);
            rootView = itemView;
            btn_reserve.setOnClickListener(mListener);
        }
    }
}
