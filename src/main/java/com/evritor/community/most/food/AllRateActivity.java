/*
 * Shows the paged list of ratings for one product, whose id arrives in the PRODUCTID intent extra.
 * onCreate binds the views, builds the request element and adapter, then starts the first page
 * through getRateList. Pull-down, pull-up and a tap on the loading-state view all go back into
 * getRateList. getRateList queues a Volley request whose success and error callbacks both end in
 * loadComplete. loadComplete shows the list or the empty or failed state, and sets which pull
 * directions the list allows. pageIndex, isRefresh and mList are shared between the refresh
 * handlers, the callbacks and loadComplete.
 */
package com.evritor.community.most.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.RateRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodRate;
import com.evritor.community.download.FoodRateElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.RefreshListView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多评价
 */
@Deprecated
public class AllRateActivity extends BaseSwipeBackActivity implements HttpDownload.OnDownloadFinishedListener, RefreshListView.OnListViewRefreshListener {
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private HttpDownload mHttpDownload;
    /**
     * Page number sent to the server, counted from 1. Refresh sets it back to 1, and pull-up adds
     * one.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with each request. loadComplete also compares it with the returned count to
     * decide whether more pages exist.
     */
    private int pageSize = 20;
    private int mType = 0;
    private FoodRateElement mFoodRateElement;
    private String mProductId;
    /**
     * Entries handed to the adapter. After a short page it also holds one extra entry built with
     * 1.
     */
    private List<RetFoodDetails.EvaluationInfo> mList = new ArrayList<>();
    /**
     * True when the next reply should replace mList, and false when it should be appended to
     * mList.
     */
    private boolean isRefresh = true;

    private RateRecyclerViewAdapter mAdapter;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_rate);
        // Must run before initView and initEvent, which read the bound pullToRefreshRecyclerView
        // and mLoadStateView.
        ButterKnife.bind(this);
        mProductId = getIntent().getStringExtra("PRODUCTID");
        initTitleBar();
        initData();
        // initView creates mAdapter, which initEvent uses, so these two calls keep this order.
        // initData must come before getRateList, which uses mFoodRateElement.
        initView();
        initEvent();
        getRateList();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_all_rate));
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initData() {
        mHttpDownload = new HttpDownload(this);
        mFoodRateElement = new FoodRateElement();
        mFoodRateElement.setFixedParams(CacheUtils.getToken());
    }


    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new RateRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a request is already loading, so a second request for the same page
        // is not queued. It leaves isRefresh as the last pull set it.
        if (!mLoadStateView.isLoading()) {
            pageIndex = 1;
            getRateList();
        }
    }

    private void initEvent() {
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getRateList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // If this page fails, loadComplete takes the step back, so the next pull-up asks
                // for the same page again.
                pageIndex++;
                getRateList();
            }
        });
        mAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                // Drops a second tap that comes right after the first, so the picture screen is
                // not opened twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(AllRateActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);

                }
            }
        });
    }

    private void getRateList() {
        mLoadStateView.loading();
        // The element holds the product id and paging values as strings. The token was already set
        // once in initData.
        mFoodRateElement.setParams(mProductId, Integer.toString(pageIndex), Integer.toString(pageSize));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mFoodRateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    RetFoodRate retFoodRate = mFoodRateElement.parseListResponse(s);
                    // On a refresh, the old entries are emptied and mList is then pointed at the
                    // newly parsed list. On load-more, the new entries are added to the end of
                    // what is shown.
                    if (isRefresh) {
                        // mList is null after a reply without a list.
                        if (mList != null && !mList.isEmpty()) {
                            mList.clear();
                        }
                        mList = retFoodRate.getEvaluationList();
                    } else {
                        mList.addAll(retFoodRate.getEvaluationList());
                    }
                    // A reply that fails to parse or has no list fails the load as an error does.
                    loadComplete(true, retFoodRate.getEvaluationList().size());
                } catch (Exception e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a refresh while the loading-state view is visible, the error goes to
                // handleErrorWithoutToast. In every other case, including load-more, the error
                // goes to handleError with the error_failed text.
                if (isRefresh) {
                    if (mLoadStateView.getVisibility() == View.VISIBLE) {
                        VolleyErrorHelper.handleErrorWithoutToast(volleyError, AllRateActivity.this);
                    } else {
                        VolleyErrorHelper.handleError(volleyError, AllRateActivity.this, getString(R.string.error_failed));
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, AllRateActivity.this, getString(R.string.error_failed));
                }
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean success, int loadCount) {
        // Ends the pull animation whatever the outcome.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
                // Picks the pull directions by comparing the page's count with pageSize. With
                // pageSize 20, a page of 7 entries means it was the last: pull-up is turned off
                // and the extra EvaluationInfo(1) entry is appended. A page of exactly 20 keeps
                // both directions so the next page can be asked for.
                if (loadCount < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new RetFoodDetails.EvaluationInfo(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            } else {
                mLoadStateView.loadEmptyData();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            mLoadStateView.loadDataFail();
            // A failed refresh allows only pull-down. A failed load-more undoes the page
            // increment, for example from 3 back to 2, and keeps both directions so the user can
            // try again.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshing() {
        mType = 1;
        pageIndex = 1;
        mFoodRateElement.setParams(mProductId, Integer.toString(pageIndex), Integer.toString(pageSize));
        mHttpDownload.downloadTask(mFoodRateElement);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoading() {
        mType = 2;
        pageIndex++;
        mFoodRateElement.setParams(mProductId, Integer.toString(pageIndex), Integer.toString(pageSize));
        mHttpDownload.downloadTask(mFoodRateElement);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests for mFoodRateElement, so a late reply is not delivered to this
        // closed screen.
        MyApplication.getInstance().cancelPendingRequests(mFoodRateElement);
    }
}
