package com.evritor.community;

import android.support.v4.app.Fragment;

import com.evritor.community.app.MyApplication;
import com.evritor.community.di.components.ApplicationComponent;
import com.evritor.community.di.modules.ActivityModule;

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
        // commitAllowingStateLoss also runs after the state is saved. The fragment is then missing
        // if the screen is rebuilt. The tag is the class's simple name for findFragmentByTag.
        getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * The app's component, for a screen's own component to depend on.
     */
    protected ApplicationComponent getApplicationComponent() {
        // The cast holds only while the app's Application is MyApplication.
        return ((MyApplication) getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        // A new module on each call.
        return new ActivityModule(this);
    }
}
