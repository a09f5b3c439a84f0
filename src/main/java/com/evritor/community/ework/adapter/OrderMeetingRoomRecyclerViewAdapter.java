/*
 * Turns a list of MeetingRoomListModel into RecyclerView rows: data type 0 gives a meeting-room
 * row and type 1 a footer row. getItemViewType reads each model's data type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in meeting-room rows only. Every
 * meeting-room row stores its model as the root view's tag and shares one click listener, so the
 * listener can tell from the tag which room was tapped. setOnClickListener must be called before
 * rows are created, because each holder copies the listener when it is constructed.
 */
package com.evritor.community.ework.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.ework.data.MeetingRoomListModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderMeetingRoomRecyclerViewAdapter extends RecyclerView.Adapter {

    private List<MeetingRoomListModel> mList;
    private Activity root;
    private View.OnClickListener mListener;

    public OrderMeetingRoomRecyclerViewAdapter(Activity root) {
        this.root = root;
        // setList(null) stores an empty list, so mList is never null and getItemCount needs no
        // check.
        setList(null);
    }

    public void setList(List<MeetingRoomListModel> list) {

        // A non-null list is held by reference; changes the caller makes later show only after
        // another notify.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

        // The two branches match the data types returned by getItemViewType. A model with any
        // other type makes this throw.
        if (viewType == 0) {
            view = LayoutInflater.from(root).inflate(R.layout.layout_recycle_item_order_meeting_room, parent, false);
            // The inflated params are replaced so the row fills the parent's width and wraps its
            // height.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MeetingRoomViewHolder(view);
        } else if (1 == viewType) {
            view = LayoutInflater.from(root).inflate(R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(view);
        } else {

            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Footer holders match no branch and get no binding.
        if (holder instanceof MeetingRoomViewHolder) {
            MeetingRoomViewHolder viewH = (MeetingRoomViewHolder) holder;
            MeetingRoomListModel model = mList.get(position);

            viewH.mTvDescMeetingRoom.setText(String.format(root.getString(R.string.desc_meeting_room_list), model.getName(), model.getMaxNum()));
            viewH.mTvPriceMeetingRoom.setText(model.getPriceUnit());
            viewH.mTvOriginalPriceMeetingRoom.setText(model.getOriginalPriceUnit());

            String imgUrl = model.getBoardroomImages();
            viewH.setTag(model);
            // With a null or empty URL, loadPic gets that value with the placeholder. Otherwise
            // the string is split by UploadAdapter.splitImage and only the first piece is shown.
            if (imgUrl == null || imgUrl.equals("")) {

                GlideUtil.loadPic(root, imgUrl, viewH.mIvMeetingRoom, R.drawable.pic_smallpicplaceholder);
            } else {
                String[] mImageList = UploadAdapter.splitImage(imgUrl);
                GlideUtil.loadPic(root, mImageList[0], viewH.mIvMeetingRoom, R.drawable.pic_smallpicplaceholder);

            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The view type is the model's own data type, so the list itself decides where footer rows
     * appear.
     */
    @Override
    public int getItemViewType(int position) {

        return mList.get(position).getDataType();
    }

    class MeetingRoomViewHolder extends BaseRecycleViewHolder {
        public View rootView;
        @BindView(R.id.iv_meeting_room)
        ImageView mIvMeetingRoom;
        @BindView(R.id.tv_price_meeting_room)
        TextView mTvPriceMeetingRoom;
        @BindView(R.id.tv_desc_meeting_room)
        TextView mTvDescMeetingRoom;
        @BindView(R.id.tv_original_price_meeting_room)
        TextView mTvOriginalPriceMeetingRoom;

        public MeetingRoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // mListener is read here, once per holder. A listener set after this holder was made
            // does not reach it.
            rootView.setOnClickListener(mListener);

            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // original price is shown crossed out.
            mTvOriginalPriceMeetingRoom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * Tagging the root view with the model lets the shared click listener recover the row's
         * data from the clicked view.
         */
        public void setTag(MeetingRoomListModel model) {
            rootView.setTag(model);
        }
    }
}
