/*
 * setNoticeListView has to be called first. initialize and loadMore set the page number and the
 * refresh flag, then getNoticeList queues a Volley request for that page. The response either
 * replaces or extends mNoticeInfos, and a last page shorter than PAGE_SIZE gets a footer item with
 * dataType 1. Errors show a retry screen or a toast, and a failed load-more steps the page back.
 * destory cancels the requests and drops the view, and every callback returns early once the view
 * is gone.
 */
package com.evritor.community.mvp.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetNotice;
import com.evritor.community.di.PerActivity;
import com.evritor.community.download.NoticeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.mvp.views.NoticeListView;
import com.evritor.community.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 公告列表: loads the project's notices page by page (NoticeElement, 10 a page) and tells the view
 * what to show.
 */
@PerActivity
public class NoticeListPresenter {

    /**
     * A page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private NoticeListView mView;
    private final NoticeElement mNoticeElement = new NoticeElement();
    /**
     * Page numbers start at 1 and are sent to the server as text.
     */
    private int pageIndex = 1;
    private boolean isRefresh = true;
    /**
     * Everything shown so far, including the dataType 1 footer when the end has been reached.
     */
    private List<RetNotice.NoticeInfo> mNoticeInfos = new ArrayList<>();

    @Inject
    public NoticeListPresenter() {
    }

    public void setNoticeListView(NoticeListView view) {
        this.mView = view;
    }

    /**
     * 第一页: the first load and each pull-down.
     */
    public void initialize() {
        isRefresh = true;
        pageIndex = 1;
        getNoticeList();
    }

    /**
     * 下一页: a pull-up.
     */
    public void loadMore() {
        isRefresh = false;
        // The page is raised before the request goes out; the error callback lowers it again for a
        // failed load-more.
        pageIndex++;
        getNoticeList();
    }

    public void viewNoticeDetail(RetNotice.NoticeInfo entity) {
        // The "no more" row opens nothing.
        if (mView != null && entity != null && entity.getDataType() != 1) {
            mView.viewNoticeDetail(entity);
        }
    }

    public void destory() {
        // The element serves as the request tag, so this cancels its pending requests; with mView
        // null, any late callback returns at once.
        MyApplication.getInstance().cancelPendingRequests(mNoticeElement);
        mNoticeElement.clear();
        mView = null;
    }

    private void getNoticeList() {
        // The full loading state appears only when nothing is on screen, so a pull-down over an
        // existing list keeps the list visible. mView is used here without a null check.
        if (isRefresh && mNoticeInfos.isEmpty()) {
            mView.showLoading();
        }
        mNoticeElement.setFixedParams(CacheUtils.getToken());
        mNoticeElement.setParams(CacheUtils.getProjectId(), pageIndex + "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNoticeElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (mView == null) {
                            return;
                        }
                        List<RetNotice.NoticeInfo> list = mNoticeElement.parseListResponse(response).getList();
                        if (isRefresh) {
                            // The list is copied, so later footer additions and removals never
                            // touch the parsed list.
                            mNoticeInfos = new ArrayList<>(list);
                        } else {
                            // 去掉上一页末尾的"没有更多"
                            if (!mNoticeInfos.isEmpty() && mNoticeInfos.get(mNoticeInfos.size() - 1).getDataType() == 1) {
                                mNoticeInfos.remove(mNoticeInfos.size() - 1);
                            }
                            mNoticeInfos.addAll(list);
                        }
                        // An empty result shows the empty state and gets no footer.
                        if (mNoticeInfos.isEmpty()) {
                            mView.showEmpty();
                            return;
                        }
                        // If page 3 returns 4 items, 4 < 10, so a footer is added and
                        // loadAllList(true) is called. If the last page happened to hold exactly
                        // 10, the next loadMore returns 0 items, which drops the old footer,
                        // appends nothing, and adds a new one.
                        boolean isLoadAll = list.size() < PAGE_SIZE;
                        if (isLoadAll) {
                            mNoticeInfos.add(new RetNotice.NoticeInfo(1));
                        }
                        mView.renderNoticeList(mNoticeInfos);
                        mView.loadAllList(isLoadAll);
                        mView.showUI();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) {
                    return;
                }
                // With nothing on screen, the error brings the retry screen without a toast.
                // Otherwise the list stays, a toast is shown and only the loading state is hidden.
                if (mNoticeInfos.isEmpty()) {
                    VolleyErrorHelper.handleErrorWithoutToast(error, mView.context());
                    mView.showRetry();
                } else {
                    VolleyErrorHelper.handleError(error, mView.context());
                    if (!isRefresh) {
                        // 下次上拉重新请求这一页
                        pageIndex--;
                    }
                    mView.hideLoading();
                }
            }
        }));
    }
}
