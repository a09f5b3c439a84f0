/*
 * Implemented by the notice list screen. renderNoticeList gets the presenter's own list, including
 * the dataType 1 footer, loadAllList says whether the last page was short, and context() is used
 * for error handling.
 */
package com.evritor.community.mvp.views;

import android.content.Context;

import com.evritor.community.data.RetNotice;

import java.util.Collection;

/**
 * What the notice list presenter tells its screen.
 */
public interface NoticeListView {

    void renderNoticeList(Collection<RetNotice.NoticeInfo> noticeInfoCollection);

    void viewNoticeDetail(RetNotice.NoticeInfo entity);

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError();

    void hideError();

    void showUI();

    void showEmpty();

    void loadAllList(boolean isLoadAllList);

    Context context();
}
