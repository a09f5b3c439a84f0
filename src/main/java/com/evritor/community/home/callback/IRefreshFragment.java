package com.evritor.community.home.callback;

import android.os.Bundle;

/**
 * What the home screen and its tab pages ask of each other: the page registers with the home
 * screen under its tab position, and the home screen passes on refreshes and the top bar's
 * actions.
 */
public interface IRefreshFragment {

    void refreshFragment(boolean success, Bundle data);

    /**
     * position is the page's tab index on the home screen. The page passes itself.
     */
    void addFragmentListener(int position, IRefreshFragment fragment);

    void changerWelfareFragment(int index);

    void changeFoodSortType(int sortType);

    void reloadFragment(int position);

    void inviteVisitor();

    void getLatestState(int requestCode);
}
