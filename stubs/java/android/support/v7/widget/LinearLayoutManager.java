/* Stand-in for the Android support library's android.support.v7.widget.LinearLayoutManager (not served in a usable form): hands the work on to the platform's internal com.android.internal.widget.LinearLayoutManager (VERTICAL and the rest are inherited). */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends com.android.internal.widget.LinearLayoutManager {
    /** A vertical list, first item at the top. */
    public LinearLayoutManager(Context context) {
        super(context);
    }
}
