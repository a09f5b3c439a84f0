/*
 * Renders booking cards in a list that uses two row layouts, one for content rows and one for a
 * footer. For a content row, convert reads the shared mIsShow flag to pick the card background and
 * to show or hide the payment block. It then shows a renminbi price, an FWP price, both or
 * neither, based on the item's pay type, and fills in the title and text fields. setIsShow only
 * changes the flag, so rows already bound keep their old look until they are bound again.
 */
package com.evritor.community.sharespace;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.ascendas.asb.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.Utils;

import java.util.List;

public class ReserveDeskAdapter extends BaseMultiItemQuickAdapter<ReserveDeskBean.CardBean,BaseViewHolder> {


    /**
     * Shared by all content rows and false by default, which gives the plain background and
     * removes the payment block.
     */
    private boolean mIsShow;

    public ReserveDeskAdapter(List<ReserveDeskBean.CardBean> data) {
        super(data);
        // Only the content and foot types get a layout here; ITEM_TYPE_HEAD is not registered.
        addItemType(ReserveDeskBean.CardBean.ITEM_TYPE_CONTENT, R.layout.item_reserve_desk);
        addItemType(ReserveDeskBean.CardBean.ITEM_TYPE_FOOT, R.layout.layout_foot_recyclerview);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveDeskBean.CardBean item) {

        switch (item.getItemType()) {
            case ReserveDeskBean.CardBean.ITEM_TYPE_CONTENT:
                LinearLayout llBg = helper.getView(R.id.ll_reserve_desk_bg);

                // Both branches set every view they touch, because a recycled row view still holds
                // the state of the item it showed before.
                if(mIsShow){
                    helper.setVisible(R.id.ll_payment,true);
                    llBg.setBackground(mContext.getResources().getDrawable(R.drawable.fwp_card_group));
                }else{
                    // setGone with false removes the view from the layout rather than just hiding
                    // it.
                    helper.setGone(R.id.ll_payment,false);
                    llBg.setBackground(mContext.getResources().getDrawable(R.drawable.reserve_desk_bg));
                }
                // A null or empty pay type hides both prices, the same as an unknown code in the
                // default branch below.
                if (!TextUtils.isEmpty(item.getPayType())) {
                    String payType = item.getPayType();//1:人民币，2：福务派，3：混合
                    switch (payType) {
                        case "1"://人民币
                            helper.setGone(R.id.tv_reserve_desk_price_fwp, false);
                            helper.setVisible(R.id.tv_reserve_desk_price_rmb, true);
                            // The text is the currency label followed by the formatted amount, and
                            // the FWP view is removed so only one price shows.
                            helper.setText(R.id.tv_reserve_desk_price_rmb, Utils.getString(R.string.type_rmb)+Utils.formartMoney(item.getPayAmount()));

                            break;
                        case "2"://福务派
                            helper.setVisible(R.id.tv_reserve_desk_price_fwp, true);
                            helper.setGone(R.id.tv_reserve_desk_price_rmb, false);
                            helper.setText(R.id.tv_reserve_desk_price_fwp, Utils.getString(R.string.type_fwp)+Utils.formartMoney(item.getPayAmountFWP()));

                            break;
                        case "3"://混合
                            helper.setVisible(R.id.tv_reserve_desk_price_fwp, true);
                            // Mixed payment shows both views, and each one reads its own amount
                            // field.
                            helper.setVisible(R.id.tv_reserve_desk_price_rmb, true);
                            helper.setText(R.id.tv_reserve_desk_price_rmb,Utils.getString(R.string.type_rmb)+Utils.formartMoney(item.getPayAmount()));
                            helper.setText(R.id.tv_reserve_desk_price_fwp, Utils.getString(R.string.type_fwp)+Utils.formartMoney(item.getPayAmountFWP()));

                            break;
                        default:
                            helper.setGone(R.id.tv_reserve_desk_price_fwp, false);
                            helper.setGone(R.id.tv_reserve_desk_price_rmb, false);
                    }
                } else {
                    helper.setGone(R.id.tv_reserve_desk_price_fwp, false);
                    helper.setGone(R.id.tv_reserve_desk_price_rmb, false);

                }
                helper.setText(R.id.tv_reserve_desk_name, item.getTitle());
                helper.setText(R.id.tv_reserve_desk_use_times, item.getIntroduction());
                helper.setText(R.id.tv_reserve_desk_kind_name, item.getDescription());
                // The whole card is stored as the row view's tag, so code that holds the view can
                // get the card back with getTag.
                helper.getConvertView().setTag(item);
                break;
            default:
                break;
        }
        // Sits after the switch, so it runs for footer rows as well as content rows.
        helper.addOnClickListener(R.id.ll_how_to_use);
    }

    /**
     * Rows already on screen pick up the new value only when they are bound again.
     */
    public void setIsShow(boolean isShow) {
        mIsShow = isShow;
    }
}
