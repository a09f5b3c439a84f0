/*
 * Gives fragments a reusable loading dialog and logs page start and end for statistics once a page
 * name is set. Subclasses call showLoadingDialog and dissmissLoadingDialog around their work, and
 * the dialog is dismissed when the fragment's view is destroyed.
 */
package com.evritor.community;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.ProgressBar;

import com.evritor.community.utils.LogUtils;

/**
 * Base of the fragments: a loading dialog and the page name for statistics.
 */
public class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    private Dialog mLoadingDialog;
    /**
     * Null until setStatPageName is called; while it is null, onResume and onPause log nothing.
     */
    private String mStatPageName;

    /**
     * 统计用的页面名称
     */
    public void setStatPageName(String pageName) {
        mStatPageName = pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStatPageName != null) {
            LogUtils.i(TAG, "onPageStart:" + mStatPageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mStatPageName != null) {
            LogUtils.i(TAG, "onPageEnd:" + mStatPageName);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // Returns without showing when the fragment is not attached or its activity is closing,
        // because a dialog needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Built on first use and reused on later calls, so it stays bound to the activity it was
        // built with.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(getActivity());
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(getActivity()));
            mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // A second call while the dialog is showing does nothing.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void dissmissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog does not stay on screen after the fragment's view
        // is gone.
        dissmissLoadingDialog();
        super.onDestroyView();
    }
}
