/* Stand-in for the Android support library's android.support.v4.util.SparseArrayCompat (not served in a usable form): hands the work on to the platform's android.util.SparseArray. */
package android.support.v4.util;

import android.util.SparseArray;

public class SparseArrayCompat<E> {
    private final SparseArray<E> mArray;

    public SparseArrayCompat(int initialCapacity) {
        mArray = new SparseArray<E>(initialCapacity);
    }

    /** The value stored under the key, or null. */
    public E get(int key) {
        return mArray.get(key);
    }

    public void put(int key, E value) {
        mArray.put(key, value);
    }

    public void remove(int key) {
        mArray.remove(key);
    }
}
