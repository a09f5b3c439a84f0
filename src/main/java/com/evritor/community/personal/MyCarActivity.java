/*
 * Lists the user's cars in pages of 20 with pull-to-refresh, and lets the user add or edit a car
 * or, in pick mode, choose one. mRefreshType records whether a request is the first load (0), a
 * pull-down (1) or a pull-up (2). getCarList's callbacks read it to choose between the load-state
 * view, the empty hint and the list, and to decide whether to replace mList or append to it. Add
 * and edit open MyCarAddActivity with request code 22, and an OK result reruns the first-load path
 * from page 1. When the activity is started with key_pick_car set, tapping a row returns that car
 * as the result and closes the activity.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CarRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMyCar;
import com.evritor.community.download.MyCarElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 我的车辆
 */
public class MyCarActivity extends BaseSwipBackAppCompatActivity {

    private View mContainer;
    private View mEmptyView;
    private LoadStateView mLoadStateView;

    private PullToRefreshRecyclerView mPullToRefresh;
    private RecyclerView mRecyclerView;
    private CarRecyclerViewAdapter mRecyclerViewAdapter;

    private MyCarElement mMyCarElement;
    private TextView tv_add;
    /**
     * 1-based page number sent with each request; it is advanced before a pull-up and stepped back
     * if that pull-up fails.
     */
    private int mPageIndex = 1;
    /**
     * Page length sent with each request and used to detect the last page.
     */
    private int mPageSize = 20;
    //刷新类型：0：第一次加载数据；1：下拉刷新；2：上拉加载；
    private int mRefreshType = 0;
    /**
     * Read at the end of onCreate. The row click handler checks it only at click time, so the
     * earlier first fetch does not depend on it.
     */
    private boolean isPick=false;
    /**
     * Backing list handed to the adapter. A first load or pull-down replaces it with the parsed
     * list, and pull-ups append into it.
     */
    private List<RetMyCar.CarInfo> mList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycar);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initEvent();
        // initView must run first because initData starts a request with the element created
        // there.
        initData();
        isPick=getIntent().getBooleanExtra("key_pick_car",false);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        tv_title.setText("我的车辆");

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        tv_add = (TextView) findViewById(R.id.tv_add);
        mContainer = findViewById(R.id.id_container);
        mEmptyView = findViewById(R.id.id_empty_hint);

        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);

        mPullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.listview_car);
        // This is the same view as mRecyclerView below; its over-scroll effect is switched off.
        mPullToRefresh.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mRecyclerView = mPullToRefresh.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerViewAdapter = new CarRecyclerViewAdapter();
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mMyCarElement = new MyCarElement();
        // User id and token are set once here; getCarList adds page and size on each call.
        mMyCarElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    private void initEvent() {
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCarActivity.this, MyCarAddActivity.class);
                intent.putExtra("key_add_car", true);
                // Both add and edit use request code 22, which onActivityResult checks before
                // reloading.
                startActivityForResult(intent, 22);
            }
        });
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 1;
                mPageIndex = 1;
                getCarList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 2;
                mPageIndex++;
                getCarList();
            }

        });

        mRecyclerViewAdapter.setOnEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's CarInfo is read from the clicked view's tag; a view without one is
                // ignored.
                RetMyCar.CarInfo item = (RetMyCar.CarInfo) view.getTag();
                if (item != null) {
                    Intent intent = new Intent(MyCarActivity.this, MyCarAddActivity.class);
                    intent.putExtra("key_car_info", item);
                    startActivityForResult(intent, 22);
                }
            }
        });

        mRecyclerViewAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside pick mode a row tap does nothing here.
                if(isPick) {
                    RetMyCar.CarInfo item = (RetMyCar.CarInfo) view.getTag();
                    if (item != null) {
                        Intent intent = new Intent();
                        intent.putExtra("key_car_info", item);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initData() {
        // Resets to the full-screen loading state, so a return from add or edit reloads from page
        // 1 just as on first open.
        mLoadStateView.loading();
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mContainer);
        ViewUtil.gone(mEmptyView);
        mRefreshType = 0;
        mPageIndex = 1;
        getCarList();
    }

    /**
     * 获取车辆列表
     */
    private void getCarList() {
        // Both values go as strings; page 2 with size 20 sends "2" and "20".
        mMyCarElement.setParams(mPageIndex + "", mPageSize + "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMyCarElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mMyCarElement.parseResponseData(s);
                RetMyCar ret = mMyCarElement.getRet();
                refreshView(ret.getList());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On first load the failure appears in the load-state view. For pulls the current
                // list stays, the spinner stops and a toast reports the error.
                if (mRefreshType == 0) {
                    mLoadStateView.loadDataFail();
                } else {
                    // A failed pull-up steps the page back, so the next pull-up asks for it again.
                    if (mRefreshType == 2) {
                        mPageIndex--;
                    }
                    mPullToRefresh.onRefreshComplete();
                    VolleyErrorHelper.handleError(volleyError, MyCarActivity.this);
                }
            }
        }));
    }

    private void refreshView(List<RetMyCar.CarInfo> list) {
        // 刷新类型：0：第一次加载数据；1：下拉刷新；2：上拉加载；
        if (mRefreshType == 0) {
            // Null and empty lists are treated alike and show the empty hint.
            if (list == null || list.size() == 0) {
                ViewUtil.visiable(mEmptyView);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mContainer);
            } else {
                mList = list;
                // With 13 cars, 13 < 20 marks this page as the last one.
                refreshList(list.size() < mPageSize);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mContainer);
            }
        }
        // 下拉刷新
        else if (mRefreshType == 1) {
            mPullToRefresh.onRefreshComplete();
            if (mList != null) {
                // The previous list is emptied before the new result is applied.
                mList.clear();
            }
            if (list == null || list.size() == 0) {
                ViewUtil.visiable(mEmptyView);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mContainer);
            } else {
                mList = list;
                refreshList(list.size() < mPageSize);
                // Returns to the top after the replacement so the first page is in view.
                mRecyclerView.scrollToPosition(0);
            }
        }
        // 上拉加载更多
        else if (mRefreshType == 2) {
            mPullToRefresh.onRefreshComplete();
            if (list == null || list.size() == 0) {
                // An empty extra page still counts as the end: the extra item is added and pull-up
                // is switched off.
                refreshList(true);
            } else {
                // Appends into the list set by the latest first load or pull-down.
                mList.addAll(list);
                refreshList(list.size() < mPageSize);
            }

        }
    }

    private void refreshList(boolean isOverLoad) {
        if (isOverLoad) {
            // Adds one extra CarInfo built with 1 after the real rows and leaves only pull-down
            // enabled; otherwise both directions stay open.
            mList.add(new RetMyCar.CarInfo(1));
            mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mRecyclerViewAdapter.setList(mList);
        // The full list is rebound and redrawn on each call.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Requests tied to the element are cancelled before teardown, so their listeners are not
        // delivered once the activity is gone.
        MyApplication.getInstance().cancelPendingRequests(mMyCarElement);
        super.onDestroy();
    }


}
