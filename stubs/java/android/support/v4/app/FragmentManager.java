/* Stand-in for the Android support library's android.support.v4.app.FragmentManager (not served in a usable form): hands the work on to a platform android.app.FragmentManager, in which each support Fragment lives as its FragmentHost. Support tags get a prefix there, so they never meet tags of platform fragments in the same manager (such as Glide's own RequestManagerFragment, which uses the same tag). */
package android.support.v4.app;

public class FragmentManager {
    private static final String TAG_PREFIX = "android.support.v4.app:";

    final android.app.FragmentManager mPlatform;

    FragmentManager(android.app.FragmentManager platform) {
        mPlatform = platform;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mPlatform.beginTransaction());
    }

    /** The support fragment added or detached under this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        return FragmentHost.supportOf(mPlatform.findFragmentByTag(platformTag(tag)));
    }

    /** The support fragment last added into this container id, or null. */
    public Fragment findFragmentById(int id) {
        return FragmentHost.supportOf(mPlatform.findFragmentById(id));
    }

    static String platformTag(String tag) {
        return tag == null ? null : TAG_PREFIX + tag;
    }

    static String supportTag(String platformTag) {
        if (platformTag != null && platformTag.startsWith(TAG_PREFIX)) {
            return platformTag.substring(TAG_PREFIX.length());
        }
        return platformTag;
    }
}
