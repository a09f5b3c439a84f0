/*
 * Shows a paged list of notices in a pull-to-refresh RecyclerView, loading each page with a Volley
 * ListStringRequest queued through MyApplication. The fields pageIndex and isRefresh are shared by
 * the refresh listener, the response callbacks and loadComplete. Pulling down resets to page 1 and
 * replaces the list, while pulling up moves to the next page and appends to it. loadComplete uses
 * the size of the last page to decide whether pull-up stays enabled, and on failure steps
 * pageIndex back. Tapping an item opens NoticeDetailsActivity with the notice id. A separate
 * HttpDownload callback handles list and detail results by action name.
 */
package com.evritor.community.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.NoticeListAdapter;
import com.evritor.community.adapter.NoticeRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetNotice;
import com.evritor.community.data.RetNoticeDetails;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.NoticeDetailsElement;
import com.evritor.community.download.NoticeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseSwipBackAppCompatActivity implements NoticeListAdapter.OnNoticeClickListener, HttpDownload.OnDownloadFinishedListener {

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    private RecyclerView mListViewNotice;
    private NoticeRecyclerViewAdapter mNoticeListAdapter;
    private NoticeElement mNoticeElement;
    private HttpDownload mHttpDownload;
    private NoticeDetailsElement mNoticeDetailsElement;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    private final String TAG = "NoticeActivity";
    /**
     * One-based page number, sent to the server as a string; a pull-down resets it to 1, and each
     * pull-up adds one.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer items than this is taken as the last page (see loadComplete).
     */
    private int pageSize = 10;
    /**
     * On a refresh this reference is replaced by the parsed list itself, so after a pull-down it
     * points at the list returned by parseListResponse rather than the initial ArrayList.
     */
    private List<RetNotice.NoticeInfo> mNoticeInfos = new ArrayList<>();
    /**
     * True for a first load or a pull-down, false for a pull-up; decides replace-vs-append and how
     * failures reset the mode.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice);
        // Binding must come before initView and initEvent, which use the bound
        // pullToRefreshRecyclerView and loadStateView.
        ButterKnife.bind(this);
        initTitleBar();
        // initData creates the elements and gives them the token, so it must run before
        // getNoticList builds the first request.
        initData();
        initView();
        // initEvent needs the adapter created in initView, so the order of these two calls
        // matters.
        initEvent();
        getNoticList();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_notice));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mHttpDownload = new HttpDownload(this);
        mNoticeElement = new NoticeElement();
        mNoticeDetailsElement = new NoticeDetailsElement();
        mNoticeElement.setFixedParams(CacheUtils.getToken());
        mNoticeDetailsElement.setFixedParams(CacheUtils.getToken());
    }

    private void initView() {
        //关闭越界滚动效果
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListViewNotice = pullToRefreshRecyclerView.getRefreshableView();
        mListViewNotice.setHasFixedSize(true);
        // 设置布局管理器
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListViewNotice.setLayoutManager(mLayoutManager);
        // 设置Adapter
        mNoticeListAdapter = new NoticeRecyclerViewAdapter(this);
        mListViewNotice.setAdapter(mNoticeListAdapter);
    }

    private void initEvent() {
        mNoticeListAdapter.setOnNoticeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too soon after the previous one are ignored, so one tap doesn't
                // open the details screen twice.
                if (!Utils.isFastDoubleClick()) {
                    try {
                        // The adapter stores the row's NoticeInfo as a view tag under
                        // tag_pic_detail; a missing or mistyped tag ends in the catch block, which
                        // only prints the stack trace.
                        RetNotice.NoticeInfo noticeInfo = (RetNotice.NoticeInfo) view.getTag(R.id.tag_pic_detail);
                        Intent it = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
                        it.putExtra("key_id_notice_detail", noticeInfo.getId());
                        NoticeActivity.this.startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                // Resetting to page 1 together with isRefresh=true makes the response replace the
                // whole list rather than append to it.
                pageIndex = 1;
                getNoticList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The index is advanced before the request is sent; if the request fails,
                // loadComplete steps it back.
                pageIndex++;
                getNoticList();
            }
        });
    }

    @OnClick({R.id.layout_loading_status})
    public void reloadNoticeList() {
        // Ignores taps on the status view while a load is showing, so a second request isn't
        // started on top of the first.
        if (!loadStateView.isLoading()) {
            getNoticList();
        }
    }

    @Override
    public void onNoticeClick(int position) {
        if (!Utils.isFastDoubleClick()) {
            // This path reads from mNoticeElement.getRet(), while the Volley path fills
            // mNoticeInfos instead.
            RetNotice.NoticeInfo noticeInfo = mNoticeElement.getRet().getList().get(position);
            if (noticeInfo != null) {
                Intent it = new Intent(this, NoticeDetailsActivity.class);
                it.putExtra("key_id_notice_detail", noticeInfo.getId());
                startActivity(it);
            }
        }
    }

    private void getNoticList() {
        // Puts the status view into its loading state; loadComplete later hides it or shows a
        // failure or empty state.
        loadStateView.loading();
        // Example: after two pull-ups from the first page, pageIndex is 3 and the request is sent
        // with "3".
        mNoticeElement.setParams(CacheUtils.getProjectId(), pageIndex + "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNoticeElement,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            RetNotice mNotices = mNoticeElement.parseListResponse(response);
                            if (isRefresh) {
                                // The old list is emptied before the reference is swapped for the
                                // new page.
                                if (!mNoticeInfos.isEmpty()) {
                                    mNoticeInfos.clear();
                                }
                                mNoticeInfos = mNotices.getList();
                            } else {
                                mNoticeInfos.addAll(mNotices.getList());
                            }
                            // count is the size of this page only, not of the whole list;
                            // loadComplete compares it against pageSize.
                            loadComplete(true, mNotices.getList().size());
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadComplete(false, 0);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a first load or refresh while the status view is still visible, the error is
                // handled without a toast, because that view shows the failure.
                if (isRefresh &&  loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(error, NoticeActivity.this);
                } else {
                    VolleyErrorHelper.handleError(error, NoticeActivity.this);
                }
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean isSuccess, int count) {
        // The refresh indicator is stopped first, whatever the result.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (mNoticeInfos != null && !mNoticeInfos.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(loadStateView);
                // Example: a page of 7 items (less than 10) leaves only pull-down enabled and adds
                // a NoticeInfo built with 1 at the end of the list; a full page of 10 enables both
                // directions so that a pull-up can fetch page pageIndex+1.
                if (count < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mNoticeInfos.add(new RetNotice.NoticeInfo(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mNoticeListAdapter.setList(mNoticeInfos);
            } else {
                loadStateView.loadEmptyNotice();
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            loadStateView.loadDataFail();
            // A failed refresh allows only pull-down, so the user can retry from page 1.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Steps back the index that onPullUpToRefresh advanced. Example: loading page 3
                // fails, the index returns to 2, and the next pull-up asks for 3 again.
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        // The loading dialog is dismissed before any branch, so it closes on both success and
        // failure.
        dissmissLoadingDialog();
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
            loadStateView.loadDataFail();
        } else {
            if (mNoticeElement.getAction().equals(action)) {
                RetNotice ret_list = mNoticeElement.getRet();
                // Server code "000" fills the adapter and shows the list, "10000" triggers the
                // login-timeout handling, and any other code shows a toast and the failure state.
                if (ret_list.getCode().equals("000")) {
                    mNoticeListAdapter.setList(ret_list.getList());
                    mNoticeListAdapter.notifyDataSetChanged();
                    ViewUtil.gone(loadStateView);
                    ViewUtil.visiable(mListViewNotice);
                } else if (ret_list.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, "获取公告列表失败!");
                    loadStateView.loadDataFail();
                }
            } else if (mNoticeDetailsElement.getAction().equals(action)) {
                RetNoticeDetails ret_details = mNoticeDetailsElement.getRet();
                if (ret_details.getCode().equals("000")) {
                    Intent it = new Intent(this, NoticeDetailsActivity.class);
                    it.putExtra("NOTICEINFO", ret_details.getNoticeInfo());
                    startActivity(it);
                } else if (ret_details.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, "获取公告详情失败!");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both elements are cleared, and pending requests queued for mNoticeElement are cancelled,
        // before super.onDestroy.
        mNoticeElement.clear();
        mNoticeDetailsElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mNoticeElement);
        super.onDestroy();
    }
}
