/* Stand-in for the Android support library's android.support.v7.widget.GridLayoutManager (not served in a usable form): hands the work on to the platform's internal com.android.internal.widget.GridLayoutManager (SpanSizeLookup and the rest are inherited). */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends com.android.internal.widget.GridLayoutManager {
    /** A vertical grid with the given number of columns. */
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
