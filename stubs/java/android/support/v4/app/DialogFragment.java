/* Stand-in for the Android support library's android.support.v4.app.DialogFragment (not served in a usable form): hands the work on to the platform android.app.DialogFragment that hosts every support Fragment (FragmentHost), which shows the fragment's view in a dialog. */
package android.support.v4.app;

public class DialogFragment extends Fragment {
    public static final int STYLE_NO_TITLE = android.app.DialogFragment.STYLE_NO_TITLE;

    /** Call before the dialog is created, e.g. from onCreate. */
    public void setStyle(int style, int theme) {
        mHost.setStyle(style, theme);
    }

    /** Adds this fragment to the manager under the tag and commits; the dialog shows on start. */
    public void show(FragmentManager manager, String tag) {
        mHost.show(manager.mPlatform, FragmentManager.platformTag(tag));
    }

    public void dismiss() {
        mHost.dismiss();
    }
}
