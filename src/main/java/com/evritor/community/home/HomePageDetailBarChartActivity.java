/*
 * Sets up an activity with swipe-back navigation that shows a bar-chart detail layout. onCreate
 * inflates the layout, injects its views into the annotated fields, then calls the data, view and
 * event setup steps in that order.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipeBackFragmentActivity;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Deprecated, so the compiler warns wherever this class is still referenced.
 */
@Deprecated
public class HomePageDetailBarChartActivity extends BaseSwipeBackFragmentActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    /**
     * This field has no binding annotation, so ButterKnife leaves it unset.
     */
    private RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_chat_home_page_detail);
        // Binding must follow setContentView, because it looks up views in the layout that has
        // just been inflated.
        ButterKnife.bind(this);
        // Data is set up before views and events, so the later steps can rely on it.
        initData();
        initView();
        initEvent();
    }


    private void initData() {

    }


    private void initView() {

    }


    private void initEvent() {
    }

}
