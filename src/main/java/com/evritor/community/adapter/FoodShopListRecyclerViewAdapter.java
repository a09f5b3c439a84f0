/*
 * Lists food companies, each row showing the company name and one inflated text view per product.
 * Taps on the company row and on a product go to two separate listeners, which read the models
 * from view tags. A model of data type 1 produces a footer row instead. The fragment is used only
 * as the context for inflating product views.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食商家: a row per company (tagged with its FoodCompanyModel) and under it its dishes, each
 * tagged with tag_pic_detail (the dish) and tag_pic_company (the company); a company of data type 1
 * is the "no more" row.
 */
public class FoodShopListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COMPANY = 0;
    private static final int TYPE_FOOT = 1;

    /**
     * Its activity is the context used to inflate product views while binding.
     */
    private Fragment mFragment;
    private List<FoodCompanyModel> mList = new ArrayList<>();
    private View.OnClickListener mOnClickListener;
    private View.OnClickListener mFoodOnClickListener;

    public FoodShopListRecyclerViewAdapter(Fragment fragment) {
        this.mFragment = fragment;
    }

    public void setList(List<FoodCompanyModel> list) {
        mList = (null == list ? new ArrayList<FoodCompanyModel>() : list);
        // A null list becomes an empty one, and the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setFoodOnClickListener(View.OnClickListener listener) {
        this.mFoodOnClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Data type 1 gives the footer; any other value gives a company row.
        return mList.get(position).getDataType() == 1 ? TYPE_FOOT : TYPE_COMPANY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewFootViewHolder(inflater.inflate(R.layout.layout_foot_recyclerview, parent, false));
        }
        return new CompanyViewHolder(inflater.inflate(R.layout.layout_recycle_item_food_company, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding.
        if (holder instanceof CompanyViewHolder) {
            CompanyViewHolder companyHolder = (CompanyViewHolder) holder;
            FoodCompanyModel model = mList.get(position);
            companyHolder.tvName.setText(model.getCompanyName());
            companyHolder.itemView.setTag(model);
            companyHolder.itemView.setOnClickListener(mOnClickListener);
            // Removes the product views of whatever company this holder showed before; without
            // this, dishes would pile up on recycled rows.
            companyHolder.llProducts.removeAllViews();
            // A company without products shows only its name.
            if (model.getProducts() != null) {
                for (CompanyProductModel product : model.getProducts()) {
                    // Inflated with attachToRoot false and added below, so each product view gets
                    // the container's layout params but is attached only once.
                    TextView tvProduct = (TextView) LayoutInflater.from(mFragment.getActivity())
                            .inflate(R.layout.layout_item_company_product, companyHolder.llProducts, false);
                    tvProduct.setText(product.getProductName());
                    // Two keyed tags let the product listener get both the dish and its company
                    // from one view. For example, a company with three products gives three views,
                    // each tagged with its own product and the same company.
                    tvProduct.setTag(R.id.tag_pic_detail, product);
                    tvProduct.setTag(R.id.tag_pic_company, model);
                    // One listener is shared by all product views and tells them apart by their
                    // tags.
                    tvProduct.setOnClickListener(mFoodOnClickListener);
                    companyHolder.llProducts.addView(tvProduct);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout llProducts;

        CompanyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_food_company);
            llProducts = (LinearLayout) itemView.findViewById(R.id.ll_products_item_food_company);
        }
    }
}
