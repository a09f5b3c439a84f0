package com.evritor.community;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;

import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;

/**
 * Base of the screens: a loading dialog, the page name for statistics, and the token check. A
 * screen that needs a logged-in user is sent back to the login screen once its token is gone.
 */
public class BaseNormalAppCompatActivity extends FragmentActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Checked in onResume, so a subclass may clear it after super.onCreate (the login screens do).
     */
    protected boolean checkToken = true;

    private Dialog mLoadingDialog;
    private String mStatPageName;

    /**
     * 统计用的页面名称
     */
    public void setStatPageName(String pageName) {
        mStatPageName = pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged in onResume and onPause alike, so each page start has a page end.
        if (mStatPageName != null) {
            LogUtils.i(TAG, "onPageStart:" + mStatPageName);
        }
        // A login in progress has no token yet; the screen waits for it (HomeActivity listens).
        if (checkToken && TextUtils.isEmpty(CacheUtils.getToken()) && !LoginModel.getInstance().isLoading()) {
            // finish() takes this screen off the stack, so Back from the login screen never
            // returns to a page without a token.
            LogUtils.e(TAG, "token为空,重新登录");
            Intent intent = new Intent(this, LoginActivityNew.class);
            intent.putExtra("error_login_time_out", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mStatPageName != null) {
            LogUtils.i(TAG, "onPageEnd:" + mStatPageName);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // A finishing screen's window is about to go, so no dialog is shown on it.
        if (isFinishing()) {
            return;
        }
        // Made once with this activity and reused. Showing it twice does nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void dissmissLoadingDialog() {
        // Does nothing if the dialog was never made or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing would leak the window.
        dissmissLoadingDialog();
        super.onDestroy();
    }
}
