/* Stand-in helper for the Android support library's android.support.v4.app fragments (the library has no such class): the platform fragment that the platform FragmentManager really manages for one support Fragment. It is an android.app.DialogFragment so a support DialogFragment can show its dialog; for every other support Fragment the dialog is switched off in onCreate. Each lifecycle callback runs the platform code first and then hands on to the support Fragment. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class FragmentHost extends android.app.DialogFragment {
    // The host's own arguments hold the support Fragment's class (to re-create it from saved
    // state), its id for routing activity results, and the support Fragment's arguments.
    private static final String KEY_CLASS = "android.support.v4.app.FragmentHost:class";
    private static final String KEY_WHO = "android.support.v4.app.FragmentHost:who";
    private static final String KEY_ARGS = "android.support.v4.app.FragmentHost:args";

    // Set while a support Fragment is re-created for a host the platform restored; the
    // Fragment constructor takes it instead of making a new host.
    static FragmentHost sRestoring;

    Fragment mSupport;
    private FragmentActivity mRegisteredWith;
    private FragmentManager mChildFragmentManager;

    /** Called by the platform when it re-creates this fragment from saved state. */
    public FragmentHost() {
    }

    FragmentHost(Fragment support) {
        mSupport = support;
        Bundle hostArguments = new Bundle();
        hostArguments.putString(KEY_CLASS, support.getClass().getName());
        hostArguments.putString(KEY_WHO, UUID.randomUUID().toString());
        setArguments(hostArguments);
    }

    static Fragment supportOf(android.app.Fragment fragment) {
        return fragment instanceof FragmentHost ? ((FragmentHost) fragment).support() : null;
    }

    Fragment support() {
        if (mSupport == null) {
            String className = getArguments().getString(KEY_CLASS);
            sRestoring = this;
            try {
                Class.forName(className, true, FragmentHost.class.getClassLoader())
                        .getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // The library throws Fragment.InstantiationException for a fragment it cannot
                // re-create; this stub throws IllegalStateException.
                throw new IllegalStateException("Unable to re-create fragment " + className
                        + ": it needs a public constructor without arguments", e);
            } finally {
                sRestoring = null;
            }
        }
        return mSupport;
    }

    String who() {
        return getArguments().getString(KEY_WHO);
    }

    Bundle supportArguments() {
        return getArguments().getBundle(KEY_ARGS);
    }

    void setSupportArguments(Bundle args) {
        getArguments().putBundle(KEY_ARGS, args);
    }

    FragmentManager supportChildFragmentManager() {
        android.app.FragmentManager platform = getChildFragmentManager();
        if (mChildFragmentManager == null || mChildFragmentManager.mPlatform != platform) {
            mChildFragmentManager = new FragmentManager(platform);
        }
        return mChildFragmentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            mRegisteredWith = (FragmentActivity) activity;
            mRegisteredWith.fragmentAttached(who(), support());
        }
        support().onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(support() instanceof android.support.v4.app.DialogFragment)) {
            setShowsDialog(false);
        }
        support().onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return support().onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        support().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        support().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        support().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        support().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        support().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        support().onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        support().onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        support().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        support().onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        support().onDetach();
        if (mRegisteredWith != null) {
            mRegisteredWith.fragmentDetached(who());
            mRegisteredWith = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        support().onLowMemory();
    }
}
