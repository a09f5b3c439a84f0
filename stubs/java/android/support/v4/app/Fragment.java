/* Stand-in for the Android support library's android.support.v4.app.Fragment (not served in a usable form): hands the work on to a hidden platform fragment (FragmentHost, an android.app.DialogFragment) that the platform FragmentManager runs; that host calls the lifecycle methods below. Activity results go through FragmentActivity, which sends each one back to the fragment that asked. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    final FragmentHost mHost;

    public Fragment() {
        FragmentHost restoring = FragmentHost.sRestoring;
        if (restoring != null) {
            // The platform re-created the host from saved state and now asks for its fragment.
            FragmentHost.sRestoring = null;
            restoring.mSupport = this;
            mHost = restoring;
        } else {
            mHost = new FragmentHost(this);
        }
    }

    /** The hosting activity, or null while the fragment is not attached. */
    public final FragmentActivity getActivity() {
        return (FragmentActivity) mHost.getActivity();
    }

    public Context getContext() {
        return mHost.getContext();
    }

    /** Throws IllegalStateException while the fragment is not attached. */
    public final Resources getResources() {
        return mHost.getResources();
    }

    /** Throws IllegalStateException while the fragment is not attached. */
    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    /**
     * The library throws IllegalStateException when arguments are set on a fragment already
     * active; this stub stores them anyway.
     */
    public void setArguments(Bundle args) {
        mHost.setSupportArguments(args);
    }

    /** The Bundle last given to setArguments, or null if none was given. */
    public final Bundle getArguments() {
        return mHost.supportArguments();
    }

    /** The tag the fragment was added under, or null. */
    public final String getTag() {
        return FragmentManager.supportTag(mHost.getTag());
    }

    public View getView() {
        return mHost.getView();
    }

    public final boolean isAdded() {
        return mHost.isAdded();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mHost.setUserVisibleHint(isVisibleToUser);
    }

    public boolean getUserVisibleHint() {
        return mHost.getUserVisibleHint();
    }

    /** The manager for fragments nested in this one; throws IllegalStateException before attach. */
    public final FragmentManager getChildFragmentManager() {
        return mHost.supportChildFragmentManager();
    }

    /** The support fragment this one is nested in, or null when it belongs to the activity. */
    public final Fragment getParentFragment() {
        return FragmentHost.supportOf(mHost.getParentFragment());
    }

    public void startActivity(Intent intent) {
        attachedActivity().startActivityFromFragment(this, intent, -1);
    }

    /** The result comes back to this fragment's onActivityResult with the same requestCode. */
    public void startActivityForResult(Intent intent, int requestCode) {
        attachedActivity().startActivityFromFragment(this, intent, requestCode);
    }

    private FragmentActivity attachedActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return activity;
    }

    public void onAttach(Context context) {
        Activity activity = mHost.getActivity();
        if (activity != null) {
            onAttach(activity);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
