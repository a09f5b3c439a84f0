/*
 * Binds each news item's title and creation time into the fixed news row, with BaseQuickAdapter
 * handling holders and the list.
 */
package com.evritor.community.adapter;

import com.ascendas.asb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetNews;

import java.util.List;

/**
 * 新闻列表: each row the news' title and time.
 */
public class NewsAdapter extends BaseQuickAdapter<RetNews.NewsInfo, BaseViewHolder> {

    public NewsAdapter(List<RetNews.NewsInfo> data) {
        // The row layout is fixed here, so callers pass only the data.
        super(R.layout.layout_recycle_item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetNews.NewsInfo item) {
        helper.setText(R.id.tv_title_news, item.getTitle());
        helper.setText(R.id.tv_time_news, item.getCreateTime());
    }
}
