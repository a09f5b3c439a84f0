/*
 * Shows a product's coupons, each position being a coupon row or, when the item's data type is 1,
 * a footer row. A coupon row shows the title, the amount after the currency unit, and the purchase
 * condition. Its claim button is enabled with the claim text only when the achievable status is 0;
 * otherwise it is disabled with the claimed text. The button's tag holds the coupon, so the single
 * claim listener knows which one to claim. The adapter never changes a status itself, so a button
 * changes only when a list with new statuses is set.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.CouponBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品优惠: a row per coupon with its title, amount and condition, and a button to claim it
 * (status 0) or showing it claimed (status 1); a coupon of data type 1 is the "no more" row. The
 * button carries its CouponBaseModel as the view's tag.
 */
public class ProductCouponRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COUPON = 0;
    private static final int TYPE_FOOT = 1;

    private Context mContext;
    /**
     * Never null, because setList maps null to an empty list.
     */
    private List<CouponBaseModel> mList = new ArrayList<>();
    private View.OnClickListener mAchieveCouponListener;

    public ProductCouponRecycleAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<CouponBaseModel> list) {
        // A given list is kept by reference, and every row redraws.
        mList = (null == list ? new ArrayList<CouponBaseModel>() : list);
        notifyDataSetChanged();
    }

    public void setAchieveCouponListener(View.OnClickListener listener) {
        this.mAchieveCouponListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType() == 1 ? TYPE_FOOT : TYPE_COUPON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewFootViewHolder(inflater.inflate(R.layout.layout_foot_recyclerview, parent, false));
        }
        return new CouponViewHolder(inflater.inflate(R.layout.layout_recycle_item_product_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponViewHolder) {
            CouponViewHolder couponHolder = (CouponViewHolder) holder;
            CouponBaseModel model = mList.get(position);
            couponHolder.tvTitle.setText(model.getTitle());
            // The unit text is joined directly to the amount, e.g. an amount of 5 shows as the
            // unit followed by 5 with no space.
            couponHolder.tvAmount.setText(mContext.getString(R.string.money_unit_rmb) + model.getDeductibleAmount());
            couponHolder.tvCondition.setText(model.getPurchaseAmountString());
            // Only status 0 means claimable; any other value, not just 1, reads as already
            // claimed.
            couponHolder.btnAchieve.setText(model.getAchievableStatus() == 0 ? R.string.btn_achieve_coupon : R.string.btn_coupon_achieved);
            // A disabled button does not perform clicks, so the listener only hears about
            // claimable coupons.
            couponHolder.btnAchieve.setEnabled(model.getAchievableStatus() == 0);
            couponHolder.btnAchieve.setTag(model);
            // Tag and listener are set on every bind, so a recycled button always carries the
            // coupon it now shows.
            couponHolder.btnAchieve.setOnClickListener(mAchieveCouponListener);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAmount;
        TextView tvCondition;
        Button btnAchieve;

        CouponViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_coupon);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount_item_coupon);
            tvCondition = (TextView) itemView.findViewById(R.id.tv_condition_item_coupon);
            btnAchieve = (Button) itemView.findViewById(R.id.btn_achieve_item_coupon);
        }
    }
}
