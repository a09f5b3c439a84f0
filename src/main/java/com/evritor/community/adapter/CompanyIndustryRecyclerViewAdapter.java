/*
 * Shows company industries in a RecyclerView, each row an icon loaded through the hosting fragment
 * with the industry value as its title. setList stores the data, with null turned into an empty
 * list, and refreshes the rows. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * fills it and tags the row with its bean so the shared click listener can read which industry was
 * tapped. getItemViewType reports 0 for every position, so every row takes the industry layout.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.CompanyIndustryBean;
import com.evritor.community.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyIndustryRecyclerViewAdapter extends RecyclerView.Adapter {
    private List<CompanyIndustryBean> mList;
    private View.OnClickListener mListener;
    /**
     * Passed to GlideUtil.loadPic as the host for loading row icons.
     */
    private Fragment fragment;

    public CompanyIndustryRecyclerViewAdapter(Fragment fragment) {
        this.fragment = fragment;
        setList(null);
    }

    public void setList(List<CompanyIndustryBean> list) {
        // Null becomes an empty list so getItemCount and position lookups never meet null.
        mList = (null == list ? new ArrayList<CompanyIndustryBean>() : list);
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Only holders created after this call get it, since each holder attaches it in its
        // constructor.
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 0 makes an industry row and 1 a footer; anything else throws.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_item_company_industry, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new CompanyIndustryViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            // The footer gets staggered-grid params because the bind step later casts them to mark
            // the footer full span.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            holder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyIndustryViewHolder) {
            CompanyIndustryViewHolder ivHolder = (CompanyIndustryViewHolder) holder;
            CompanyIndustryBean info = mList.get(position);
            // A null entry leaves the holder showing whatever it last displayed.
            if (info != null) {
                GlideUtil.loadPic(fragment, info.getIconUrl(), ivHolder.iv_icon, R.drawable.pic_smallpicplaceholder);
                ivHolder.tv_name.setText(info.getVal());
                ivHolder.rootView.setTag(info);
            }
        } else if (holder instanceof RecyclerViewFootViewHolder) {
            // Marks the footer full span so it stretches across every column of the staggered grid
            // rather than filling one.
            RecyclerViewFootViewHolder footHolder = (RecyclerViewFootViewHolder) holder;
            ((StaggeredGridLayoutManager.LayoutParams) footHolder.root.getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every position, whatever the bean holds.
        return 0;
    }

    private class CompanyIndustryViewHolder extends BaseRecycleViewHolder {
        public TextView tv_name;
        public ImageView iv_icon;
        public View rootView;

        public CompanyIndustryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_title);
            // Attaches whatever listener is set now; rows built before setOnClickListener keep the
            // earlier value.
            rootView.setOnClickListener(mListener);
        }
    }
}
