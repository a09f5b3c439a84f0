package com.evritor.community.home;

import android.os.Bundle;

import com.evritor.community.utils.CacheUtils;

/**
 * Base of the main screen's tab pages. The page builds its views once they exist (initView), is
 * told when the user turns to it (showView, with the user's status) and when the user leaves it
 * (resetView).
 */
public abstract class BaseFragment extends com.evritor.community.BaseFragment {
    private boolean isViewCreated = false;

    public abstract void initView();

    public abstract void showView(int status);

    public abstract void resetView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before initView, so any later hint change reaches showView or resetView.
        isViewCreated = true;
        initView();
        // A hint that came before the views existed was ignored, so a page that is already visible
        // is shown here.
        if (getUserVisibleHint()) {
            showView(getStatus());
        }
    }

    /**
     * The pager sets the hint before the page's views exist too; those calls wait for
     * onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            showView(getStatus());
        } else {
            resetView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the views are gone, hint changes are ignored until onActivityCreated runs again.
        isViewCreated = false;
    }

    /**
     * 用户认证状态, 0 when unknown.
     */
    private int getStatus() {
        try {
            // For example "2" gives 2. Null or non-numeric text throws NumberFormatException and
            // gives 0.
            return Integer.parseInt(CacheUtils.getStatus());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
