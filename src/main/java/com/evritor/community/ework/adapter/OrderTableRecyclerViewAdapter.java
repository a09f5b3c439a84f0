/*
 * Turns a list of RetTableList.TableInfo into RecyclerView rows: data type 0 is an office listing
 * and type 1 a footer. A listing row shows a slider with at most one image, the first non-empty
 * entry of the office images, plus office type, seat, monthly fee, daily fee and area. Both the
 * row's container view and the slider send clicks to mListener, passing the container, whose tag
 * is the row's TableInfo. mList stays null until setList or getList is called; getItemCount treats
 * null as zero rows.
 */
package com.evritor.community.ework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.ework.Util;
import com.evritor.community.ework.data.RetTableList;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class OrderTableRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RetTableList.TableInfo> mList;
    private View.OnClickListener mListener;

    public OrderTableRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is held by reference and may be null, which empties the view.
     */
    public void setList(List<RetTableList.TableInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first call so callers can fill it. Adding to it does not notify the
     * view; call setList or a notify method afterwards.
     */
    public List<RetTableList.TableInfo> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // The branches match getItemViewType's data types; any other value throws.
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_item_order_table, parent, false);
            // The inflated params are replaced by full-width, wrap-height LinearLayout params.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RealViewHolder(view);
        } else if (1 == viewType) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RealViewHolder) {
            final RealViewHolder viewHolder = (RealViewHolder) holder;

            RetTableList.TableInfo tableInfo = mList.get(position);

            if (tableInfo == null) {
                return;
            }
            // The tag goes on the inner container, not on itemView, because that container is the
            // view both click paths pass to mListener.
            viewHolder.rootView.setTag(tableInfo);

             /*图片列表*/
            ArrayList<String> images = Util.getImageList(tableInfo.getOfficeImages());



            // sliderData keeps at most one image. The loop skips null and empty entries and stops
            // at the first usable one, so ["", null, "a.jpg", "b.jpg"] gives ["a.jpg"]. A null or
            // empty result gives an empty slider.
            ArrayList<String> sliderData = new ArrayList<String>();

            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i) != null && !images.get(i).equals(""))
                    {
                        sliderData.add(images.get(i));
                        break;
                    }
                }
            }

            // The slider is set up again on every bind, so a recycled holder's old images are
            // replaced with this row's.
            SliderLayoutUtils.initTableSliderLayout(
                    viewHolder.sliderLayout,
                    sliderData,
                    mContext,
                    new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) { // 轮播点击事件
                            // mListener is read when the slider is clicked, not when the holder is
                            // built. The slider therefore uses the current listener, while the
                            // container keeps the one it got at creation.
                            mListener.onClick(viewHolder.rootView);

                        }
                    }
            );

            viewHolder.tv_decoration.setText(tableInfo.getOfficeType());
            viewHolder.tv_seat.setText(tableInfo.getOfficeSeat());
            viewHolder.tv_monthly_price.setText(tableInfo.getFeeMonthUnit());
            viewHolder.tv_daily_price.setText(tableInfo.getFeeDayUnit());
            viewHolder.tv_area.setText(tableInfo.getOfficeArea());

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so the view can draw before setList is called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's data type picks the row kind: 0 for a listing, 1 for the footer.
        return mList.get(position).getDataType();
    }

    private class RealViewHolder extends BaseRecycleViewHolder {
        public SliderLayout sliderLayout;
        public TextView tv_decoration;
        public TextView tv_seat;
        public TextView tv_monthly_price;
        public TextView tv_daily_price;
        public TextView tv_area;
        public View rootView;

        public RealViewHolder(View itemView) {
            super(itemView);
            // These views are looked up once per holder and reused on each bind; the ids must
            // exist in layout_recycle_item_order_table.
            sliderLayout = (SliderLayout) itemView.findViewById(R.id.slider_table);
            tv_decoration = (TextView) itemView.findViewById(R.id.tv_decoration);
            tv_seat = (TextView) itemView.findViewById(R.id.tv_seat);
            tv_monthly_price = (TextView) itemView.findViewById(R.id.tv_monthly_price);
            tv_daily_price = (TextView) itemView.findViewById(R.id.tv_daily_price);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            rootView = itemView.findViewById(R.id.id_container);
            // The slider's page indicator sits at the bottom right of each row's image.
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);

            // The listener is copied when the holder is built, so setOnClickListener must run
            // before the first rows are created for container clicks to work.
            rootView.setOnClickListener(mListener);
        }


    }
}
