/* Stand-in for the Android support library's android.support.v4.app.FragmentStatePagerAdapter (not served in a usable form): a PagerAdapter whose pages are support fragments added into the pager's view id through the platform FragmentManager behind the given support FragmentManager. A page that leaves the pager is removed, keeping only its saved state, and getItem makes a new fragment that starts from that state when the page comes back. */
package android.support.v4.app;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private static final String KEY_STATES = "states";
    private static final String KEY_FRAGMENT_PREFIX = "f";

    private final FragmentManager mFragmentManager;
    private android.app.FragmentTransaction mCurTransaction;
    // By position: the live page fragments, and the saved state of pages that were removed.
    private final List<Fragment> mFragments = new ArrayList<Fragment>();
    private final List<android.app.Fragment.SavedState> mSavedState = new ArrayList<android.app.Fragment.SavedState>();
    private Fragment mCurrentPrimaryItem;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /** Creates a new fragment for a page that has no live fragment. */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < mFragments.size() && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.mPlatform.beginTransaction();
        }
        Fragment fragment = getItem(position);
        if (position < mSavedState.size() && mSavedState.get(position) != null) {
            fragment.mHost.setInitialSavedState(mSavedState.get(position));
        }
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        fragment.mHost.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment.mHost);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.mPlatform.beginTransaction();
        }
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        mSavedState.set(position, fragment.isAdded()
                ? mFragmentManager.mPlatform.saveFragmentInstanceState(fragment.mHost) : null);
        if (position < mFragments.size()) {
            mFragments.set(position, null);
        }
        mCurTransaction.remove(fragment.mHost);
    }

    /** The page shown becomes the only one with a true user-visible hint. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == mCurrentPrimaryItem) {
            return;
        }
        if (mCurrentPrimaryItem != null) {
            mCurrentPrimaryItem.mHost.setMenuVisibility(false);
            mCurrentPrimaryItem.setUserVisibleHint(false);
        }
        if (fragment != null) {
            fragment.mHost.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        mCurrentPrimaryItem = fragment;
    }

    /** Runs the adds and removes gathered since startUpdate, right away. */
    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /** Keeps the removed pages' states and references to the live pages across recreation. */
    @Override
    public Parcelable saveState() {
        // This always returns a Bundle, even with no pages. The support library returns null when
        // there is nothing to save.
        Bundle state = new Bundle();
        state.putParcelableArray(KEY_STATES, mSavedState.toArray(new android.app.Fragment.SavedState[0]));
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                mFragmentManager.mPlatform.putFragment(state, KEY_FRAGMENT_PREFIX + i, fragment.mHost);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        mSavedState.clear();
        mFragments.clear();
        Parcelable[] states = bundle.getParcelableArray(KEY_STATES);
        if (states != null) {
            for (Parcelable saved : states) {
                mSavedState.add((android.app.Fragment.SavedState) saved);
            }
        }
        for (String key : bundle.keySet()) {
            if (!key.startsWith(KEY_FRAGMENT_PREFIX)) {
                continue;
            }
            int position = Integer.parseInt(key.substring(KEY_FRAGMENT_PREFIX.length()));
            Fragment fragment = FragmentHost.supportOf(mFragmentManager.mPlatform.getFragment(bundle, key));
            if (fragment != null) {
                while (mFragments.size() <= position) {
                    mFragments.add(null);
                }
                fragment.mHost.setMenuVisibility(false);
                mFragments.set(position, fragment);
            }
        }
    }
}
