/*
 * Lists the tables offered for booking, ten a page, fetching the first page as soon as the screen
 * opens. Pulling down reloads, pulling up fetches the next page, and tapping the state view starts
 * over. Rows live in the adapter's own list, which each response edits in place. A reload clears
 * it, more rows first lose the end-of-list footer, and a short page adds a new footer. Tapping a
 * table opens its pictures full screen from the first one.
 */
package com.evritor.community.ework.ordertable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.Util;
import com.evritor.community.ework.adapter.OrderTableRecyclerViewAdapter;
import com.evritor.community.ework.data.RetTableList;
import com.evritor.community.ework.download.TableListElement;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐位预订: the project's tables, 10 a page, each with its first picture, type, seats, fees and
 * area; a table tapped shows its pictures.
 */
public class OrderTableFilterActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Rows asked for per page; a shorter page means there are no more.
     */
    private static final int PAGE_SIZE = 10;

    private PullToRefreshRecyclerView mPullToRefreshView;
    private View mLayoutUiContainer;
    private LoadStateView mLoadStateView;
    private OrderTableRecyclerViewAdapter mAdapter;
    private TableListElement mElement;
    /**
     * Page last asked for; a failed load-more sets it back by one.
     */
    private int pageIndex = 1;
    /**
     * Decides whether the arriving response replaces the list or is appended to it.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_table_filter);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_order_table);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullToRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.listview_pull_to_refresh);
        mLayoutUiContainer = findViewById(R.id.layout_ui_container);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mElement = new TableListElement();
        mAdapter = new OrderTableRecyclerViewAdapter(this);
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetTableList.TableInfo info = (RetTableList.TableInfo) v.getTag();
                ArrayList<String> images = new ArrayList<>();
                for (String image : Util.getImageList(info == null ? null : info.getOfficeImages())) {
                    // Empty entries are dropped. The viewer opens only if at least one picture
                    // remains, so tapping a table with no pictures does nothing.
                    if (!TextUtils.isEmpty(image)) {
                        images.add(image);
                    }
                }
                if (!images.isEmpty()) {
                    Intent intent = new Intent(OrderTableFilterActivity.this, LookCommentPicActivity.class);
                    // The viewer takes the pictures as one comma-joined string plus the index to
                    // show first, e.g. "a.jpg,b.jpg" and 0.
                    intent.putExtra("key_image_path_comment", TextUtils.join(",", images));
                    intent.putExtra("key_image_index_comment", 0);
                    startActivity(intent);
                }
            }
        });
        RecyclerView recyclerView = mPullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getTableList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex++;
                getTableList();
            }
        });
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the state view reloads from page 1, unless a load is already running.
                if (!mLoadStateView.isLoading()) {
                    isRefresh = true;
                    pageIndex = 1;
                    getTableList();
                }
            }
        });
        // No filter is needed, so page 1 is fetched as soon as the screen is built.
        getTableList();
    }

    private void getTableList() {
        // The state view enters its loading state here, but this method makes it visible only when
        // the result turns out empty.
        mLoadStateView.loading();
        // Page and size go as strings, e.g. "2" and "10" for the second page.
        mElement.setParams(String.valueOf(pageIndex), String.valueOf(PAGE_SIZE));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mPullToRefreshView.onRefreshComplete();
                List<RetTableList.TableInfo> page = mElement.parseListResponse(response).getList();
                // The adapter's own list is edited in place and then handed back through setList.
                List<RetTableList.TableInfo> list = mAdapter.getList();
                if (isRefresh) {
                    list.clear();
                } else if (!list.isEmpty() && list.get(list.size() - 1).getDataType() == 1) {
                    // Removes the footer a previous short page left, so new rows follow the last
                    // real table.
                    list.remove(list.size() - 1);
                }
                list.addAll(page);
                if (list.isEmpty()) {
                    mLoadStateView.loadEmptyTable();
                    ViewUtil.visiable(mLoadStateView);
                    ViewUtil.gone(mLayoutUiContainer);
                    return;
                }
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mLayoutUiContainer);
                // 不满一页即没有更多
                if (page.size() < PAGE_SIZE) {
                    // E.g. page 1 with 10 tables keeps both pulls. Page 2 with 3 tables then shows
                    // 13 tables and a footer, and pulling up is turned off.
                    mPullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    list.add(new RetTableList.TableInfo(1));
                } else {
                    mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mPullToRefreshView.onRefreshComplete();
                VolleyErrorHelper.handleError(error, OrderTableFilterActivity.this);
                // A failed load-more undoes the page step, so the next pull asks for the same page
                // again.
                if (!isRefresh) {
                    pageIndex--;
                }
                mLoadStateView.loadDataFail();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests still pending for mElement are cancelled once the screen is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mElement);
    }
}
