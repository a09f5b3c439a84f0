/*
 * Builds the common-services grid with a multi-type quick adapter: items of type 1 render as a
 * section title, and items of type 2 render as a service tile with an image and a name. For a
 * tile, convert walks the item's sub-modules. For each one it chooses between the iv_add1 and
 * iv_add icons and between the plain and the background layout, based on the module's flags and
 * the delete mode. setShowDelete switches that mode and rebinds all rows only when the mode really
 * changes.
 */
package com.evritor.community.adapter;

import android.widget.ImageView;

import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.LogUtils;

import java.util.List;

/**
 * 常用服务adapter
 **/

public class CommonServiceAdapter extends BaseMultiItemQuickAdapter<RetFunctionModuleNavigate.FunctionModuleInfo, BaseViewHolder> {
    private String TAG = "CommonServiceFragment";

    /**
     * Starts false, so tiles use the plain layout and neither add icon is visible.
     */
    private boolean mIsShowDelete = false;


    public CommonServiceAdapter(List<RetFunctionModuleNavigate.FunctionModuleInfo> data) {
        super(data);
        // Maps the item type reported by each FunctionModuleInfo to a layout; convert switches on
        // the same numbers.
        addItemType(1, R.layout.fragment_service_item_text_view);
        addItemType(2, R.layout.fragment_service_item_iamge_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetFunctionModuleNavigate.FunctionModuleInfo item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_service_title, item.getName());
                break;
            case 2:
                List<RetFunctionModuleNavigate.FunctionModuleInfo> modules = item.getModules();
                // Registers iv_add with the quick adapter's child-click handling, so a tap there
                // reaches its item-child click listener.
                helper.addOnClickListener(R.id.iv_add);

                // Each pass writes the same views of this one holder, so the icons, texts, image
                // and tags left in place come from the last module in the list.
                for (RetFunctionModuleNavigate.FunctionModuleInfo module : modules) {
                    // The recommended flag is tested first and wins over the selected flag:
                    // iv_add1 follows delete mode and iv_add is removed.
                    if ("1".equals(module.getIsRecommend())) {//代表其余项目的推荐
                        helper.setVisible(R.id.iv_add1, mIsShowDelete);
                        helper.setGone(R.id.iv_add, false);
                    } else if ("1".equals(module.getIsSelected())) {//代表用户已经选中了
                        LogUtils.i(TAG, mIsShowDelete + "是否显示对勾");
                        helper.setVisible(R.id.iv_add1, mIsShowDelete);
                        helper.setGone(R.id.iv_add, false);
                    } else {
                        LogUtils.i(TAG, mIsShowDelete + "是否显示加号");
                        helper.setVisible(R.id.iv_add, mIsShowDelete);
                        helper.setGone(R.id.iv_add1, false);
                    }

                    // In delete mode ll_has_bg shows and ll_no_bg is gone, with name and image
                    // bound into the background layout; otherwise the reverse.
                    if (mIsShowDelete) {//是否显示可拖拽背景
                        helper.setVisible(R.id.ll_has_bg, true);
                        helper.setGone(R.id.ll_no_bg, false);
                        helper.setText(R.id.tv_service_item_bg, module.getName());
                        Glide.with(mContext)
                                .load(module.getImg())
                                .crossFade()
                                .placeholder(R.drawable.pic_smallpicplaceholder)
                                .error(R.drawable.pic_smallpicplaceholder)
                                .into((ImageView) helper.getView(R.id.iv_service_item_bg));
                    } else {
                        helper.setVisible(R.id.ll_no_bg, true);
                        helper.setGone(R.id.ll_has_bg, false);
                        helper.setText(R.id.tv_service_item, module.getName());
                        Glide.with(mContext)
                                .load(module.getImg())
                                .crossFade()
                                .placeholder(R.drawable.pic_smallpicplaceholder)
                                .error(R.drawable.pic_smallpicplaceholder)
                                .into((ImageView) helper.getView(R.id.iv_service_item));
                    }

                    helper.getConvertView().setTag(module);//用于记录点击事件
                    // The add icon carries the module too, so its click handler can tell which
                    // module was tapped.
                    helper.getView(R.id.iv_add).setTag(module);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否显示删除状态
     */
    public void setShowDelete(boolean isShowDelete) {
        // Skips the full rebind when the mode is unchanged.
        if (mIsShowDelete != isShowDelete) {
            mIsShowDelete = isShowDelete;
            //刷新数据
            notifyDataSetChanged();
        }
    }
}
