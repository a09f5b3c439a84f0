package com.evritor.community;

import android.support.v4.app.Fragment;

/**
 * Base of the screens opened over the main screen.
 */
public class BaseSwipBackAppCompatActivity extends BaseNormalAppCompatActivity {
    /**
     * Whether a toast shown here may be cleared when the screen goes; a screen that closes itself
     * with a message for the next one sets it false.
     */
    protected boolean clearToast = true;

    /**
     * 添加Fragment到containerViewId
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }
}
