/*
 * Shows messages as a paged, pull-to-refresh list fetched through the app's Volley queue. onCreate
 * sets up the title bar, builds the request element with the cached token, wires the RecyclerView,
 * installs listeners and fetches page 1. Pull-down, pull-up and a tap on the load-state view each
 * set isRefresh and pageIndex before calling getMessageList. Its callbacks either replace or
 * extend messageInfos and then hand off to loadComplete. loadComplete picks which view is shown
 * and whether pull-up stays enabled, and it steps pageIndex back when a pull-up fails.
 */
package com.evritor.community.personal;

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
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.MessageRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMessage;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.MessageElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 利用PullToRefreshRecyclerView来刷新列表
 *
 */
public class MessageActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener {
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;// 下拉组件
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;// 加载状态
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    private RecyclerView mRecyclerView;// listview
    private MessageRecyclerViewAdapter mAdapter;// 适配器
    private MessageElement mMessageElement;// 请求对象
    private int pageIndex = 1; // 当前页码
    /**
     * Expected page length; loadComplete treats any shorter page as the last one. Only pageIndex
     * is passed with the request.
     */
    private int pageSize = 10; // 当前页码大小
    /**
     * True for page-1 loads that replace the list, false for pull-up loads that append to it.
     */
    private boolean isRefresh = true;
    private List<RetMessage.MessageInfo> messageInfos=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        initTitleBar();
        initData();
        initView();
        initEvent();
        getMessageList();
    }

    private void initTitleBar(){
        TextView tv_title=(TextView) findViewById(R.id.tv_title);
        Button btn_back=(Button)findViewById(R.id.btn_back);

        tv_title.setText(R.string.title_messages);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData(){
        mMessageElement = new MessageElement();
        mMessageElement.setFixedParams(CacheUtils.getToken() );
    }
    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new MessageRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps during an in-flight request are ignored, because each fetch starts by calling
        // loading().
        if (!mLoadStateView.isLoading()) {
            // A reload starts again from page 1 and replaces the list, also after a failed pull-up.
            isRefresh=true;
            pageIndex=1;
            getMessageList();
        }
    }

    private void initEvent() {
        mAdapter.setmItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh=true;
                pageIndex = 1;
                getMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh=false;
                // The page is advanced before the request; loadComplete undoes this if the request
                // fails.
                pageIndex++;
                getMessageList();
            }
        });
    }
    private void getMessageList(){
        mLoadStateView.loading();
        // The page number goes as a string, so page 2 becomes "2".
        mMessageElement.setParams(pageIndex+"");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMessageElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetMessage ret=mMessageElement.parseListResponse(response);
                    List<RetMessage.MessageInfo> list=ret.getList();
                    if(isRefresh){
                        // The old entries are cleared and then the reference is swapped for the
                        // parsed list, so later pull-ups append into the list just received.
                        if (!messageInfos.isEmpty()){
                            messageInfos.clear();
                        }

                        messageInfos=list;
                    }else{
                        messageInfos.addAll(list);
                    }
                    loadComplete(true,list.size());

                } catch (Exception e) {
                    // Any failure while parsing or merging, including a null result from the
                    // parser, is reported as a failed load instead of reaching the list.
                    e.printStackTrace();
                    loadComplete(false,0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With nothing loaded yet, the load-state view is already on screen and shows the
                // failure itself, so no toast is added. Otherwise a toast carries error_failed.
                if (isRefresh && mLoadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(error, MessageActivity.this);
                } else {
                    VolleyErrorHelper.handleError(error, MessageActivity.this, getString(R.string.error_failed));
                }
                loadComplete(false,0);
            }

        }));
    }
    private void loadComplete(boolean isSuccess,int loadCount){
        // The pull spinner is stopped on every outcome before the views are switched.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (messageInfos != null && !messageInfos.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
                // loadCount is the size of this page alone. A page of 7 out of 10 disables pull-up
                // and appends one extra MessageInfo built with 1, while a full 10 keeps both
                // directions open.
                if(loadCount<pageSize){
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    messageInfos.add(new RetMessage.MessageInfo(1));
                }else{
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(messageInfos);
            } else {
                // An empty result replaces the list with the load-state view's empty message.
                mLoadStateView.loadEmptyMessage();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUiContainer);
            }

        } else {
            mLoadStateView.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // A failed pull-up from page 3 returns pageIndex to 2, so the next pull-up asks
                // for page 3 again.
                pageIndex -= 1;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onDownloadFinished(String action, int respCode, String response) {

    }
    @Override
    protected void onDestroy() {
        // The element is cleared, and then requests queued for it are cancelled after the base
        // teardown.
        mMessageElement.clear();
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mMessageElement);
    }
}
