/* Stand-in for the Android support library's android.support.v4.app.FragmentTransaction (not served in a usable form): hands the work on to a platform android.app.FragmentTransaction, acting on each support Fragment's FragmentHost. */
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction mPlatform;

    FragmentTransaction(android.app.FragmentTransaction platform) {
        mPlatform = platform;
    }

    /** Adds a fragment without a view container. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        mPlatform.add(fragment.mHost, FragmentManager.platformTag(tag));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mPlatform.add(containerViewId, fragment.mHost, FragmentManager.platformTag(tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mPlatform.remove(fragment.mHost);
        return this;
    }

    /** Re-attaches a detached fragment, recreating its view. */
    public FragmentTransaction attach(Fragment fragment) {
        mPlatform.attach(fragment.mHost);
        return this;
    }

    /** Schedules the transaction on the main thread, even after the host saved its state. */
    public int commitAllowingStateLoss() {
        return mPlatform.commitAllowingStateLoss();
    }
}
