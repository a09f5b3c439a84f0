/* Stand-in for the Android support library's android.support.v4.app.FragmentActivity (not served in a usable form): an android.app.Activity whose support FragmentManager hands the work on to the platform FragmentManager. It also sends activity results back to the support fragment that started the activity. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class FragmentActivity extends Activity {
    private static final String TAG = "FragmentActivity";
    private static final String KEY_PENDING_INDEXES = "android.support.v4.app.FragmentActivity:pendingIndexes";
    private static final String KEY_PENDING_WHOS = "android.support.v4.app.FragmentActivity:pendingWhos";
    // A fragment's request goes out as (index << 16) + its own 16-bit code; the index stays in
    // 1..0x7fff so the combined code is positive and never mistaken for the activity's own.
    private static final int MAX_REQUEST_INDEX = 0x7fff;

    private FragmentManager mSupportFragmentManager;
    // Request index -> id of the fragment waiting for that result.
    private final SparseArray<String> mPendingResults = new SparseArray<String>();
    // Id -> support fragment, for every support fragment attached to this activity.
    private final Map<String, Fragment> mAttachedFragments = new HashMap<String, Fragment>();
    private int mNextRequestIndex = 1;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return mSupportFragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            int[] indexes = savedInstanceState.getIntArray(KEY_PENDING_INDEXES);
            String[] whos = savedInstanceState.getStringArray(KEY_PENDING_WHOS);
            if (indexes != null && whos != null) {
                for (int i = 0; i < indexes.length; i++) {
                    mPendingResults.put(indexes[i], whos[i]);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPendingResults.size() > 0) {
            int[] indexes = new int[mPendingResults.size()];
            String[] whos = new String[mPendingResults.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = mPendingResults.keyAt(i);
                whos[i] = mPendingResults.valueAt(i);
            }
            outState.putIntArray(KEY_PENDING_INDEXES, indexes);
            outState.putStringArray(KEY_PENDING_WHOS, whos);
        }
    }

    /**
     * Results for requests a fragment made arrive here with the fragment's index in the high
     * bits; they go to that fragment with its own request code. Other results go on to Activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        // The library rejects an activity's own request code above 16 bits when it starts; this
        // stub does not, so such a code lands in the fragment branch below.
        if (index == 0) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        String who = mPendingResults.get(index);
        mPendingResults.remove(index);
        Fragment fragment = who == null ? null : mAttachedFragments.get(who);
        if (fragment == null) {
            Log.w(TAG, "No fragment waits for activity result with request code 0x"
                    + Integer.toHexString(requestCode));
            return;
        }
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int index = allocateRequestIndex();
        mPendingResults.put(index, fragment.mHost.who());
        startActivityForResult(intent, (index << 16) + requestCode);
    }

    private int allocateRequestIndex() {
        for (int tries = 0; tries < MAX_REQUEST_INDEX; tries++) {
            int index = mNextRequestIndex;
            mNextRequestIndex = index == MAX_REQUEST_INDEX ? 1 : index + 1;
            if (mPendingResults.indexOfKey(index) < 0) {
                return index;
            }
        }
        throw new IllegalStateException("Too many pending fragment activity results");
    }

    void fragmentAttached(String who, Fragment fragment) {
        mAttachedFragments.put(who, fragment);
    }

    void fragmentDetached(String who) {
        mAttachedFragments.remove(who);
    }
}
