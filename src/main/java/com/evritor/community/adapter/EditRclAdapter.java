/*
 * Binds each service's name and picture into a cell and registers its remove icon for the
 * BaseQuickAdapter's child click, with the service itself as that icon's tag.
 */
package com.evritor.community.adapter;

import android.widget.ImageView;

import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate;

import java.util.List;

/**
 * 编辑中的常用服务: each cell with a remove button, whose tag is the service the child click
 * removes.
 */
public class EditRclAdapter extends BaseQuickAdapter<RetFunctionModuleNavigate.FunctionModuleInfo, BaseViewHolder> {

    public EditRclAdapter(int layoutResId, List<RetFunctionModuleNavigate.FunctionModuleInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetFunctionModuleNavigate.FunctionModuleInfo item) {
        helper.setText(R.id.tv_service_item, item.getName());
        // Glide shows the small placeholder while the picture loads and when loading fails.
        Glide.with(mContext)
                .load(item.getImg())
                .crossFade()
                .placeholder(R.drawable.pic_smallpicplaceholder)
                .error(R.drawable.pic_smallpicplaceholder)
                .into((ImageView) helper.getView(R.id.iv_service_item));
        // Registers the icon so that the adapter's child click listener receives the tap.
        helper.addOnClickListener(R.id.iv_delete);
        // Set on every bind, so a recycled cell removes the service it now shows.
        helper.getView(R.id.iv_delete).setTag(item);
    }
}
