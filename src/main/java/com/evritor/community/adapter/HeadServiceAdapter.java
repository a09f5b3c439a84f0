package com.evritor.community.adapter;

import android.widget.ImageView;

import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate;

import java.util.List;

/**
 * 常用服务: a cell with the service's icon and name; the cell's tag is the service, which the item
 * click reads. The entry of data type 1 is the way to all the services ("全部应用").
 */
public class HeadServiceAdapter extends BaseQuickAdapter<RetFunctionModuleNavigate.FunctionModuleInfo, BaseViewHolder> {

    public HeadServiceAdapter(int layoutResId, List<RetFunctionModuleNavigate.FunctionModuleInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetFunctionModuleNavigate.FunctionModuleInfo item) {
        // Data type 1 is the 全部应用 entry. Its name and icon come from resources, so that item's own
        // name and image are never read.
        if (item.getDataType() == 1) {
            helper.setText(R.id.tv_service_item, mContext.getString(R.string.title_all_service));
            ((ImageView) helper.getView(R.id.iv_service_item)).setImageResource(R.drawable.pic_all_service);
        } else {
            helper.setText(R.id.tv_service_item, item.getName());
            Glide.with(mContext)
                    .load(item.getImg())
                    .crossFade()
                    .placeholder(R.drawable.pic_smallpicplaceholder)
                    .error(R.drawable.pic_smallpicplaceholder)
                    .into((ImageView) helper.getView(R.id.iv_service_item));
        }
        // The tag is set on every bind, for both kinds of entry, so the item click reads the
        // service this recycled cell now shows and not the last one.
        helper.getConvertView().setTag(item);
    }
}
