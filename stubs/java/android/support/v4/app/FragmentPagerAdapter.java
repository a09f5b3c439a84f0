/* Stand-in for the Android support library's android.support.v4.app.FragmentPagerAdapter (not served in a usable form): a PagerAdapter whose pages are support fragments added into the pager's view id through the platform FragmentManager behind the given support FragmentManager. A page that leaves the pager is only detached, so it keeps its instance and is attached again under the same tag. */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private android.app.FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /** Creates the fragment for a page the manager does not hold yet. */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /** Attaches the fragment held under this page's tag, or adds a new one from getItem. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.mPlatform.beginTransaction();
        }
        // The support library builds this tag from getItemId(position). Here it always uses the
        // position, so a page that changes position cannot keep its fragment.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            mCurTransaction.attach(fragment.mHost);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment.mHost, FragmentManager.platformTag(tag));
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.mHost.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.mPlatform.beginTransaction();
        }
        mCurTransaction.detach(((Fragment) object).mHost);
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

    /** Runs the adds, attaches and detaches gathered since startUpdate, right away. */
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
}
