/* Stand-in for the Android support library's android.support.v7.widget.RecyclerView (not served in a usable form): hands the work on to the platform's internal com.android.internal.widget.RecyclerView; the nested types (RecyclerView.Adapter, RecyclerView.ViewHolder, RecyclerView.LayoutManager, ...) are that class's, reached through inheritance. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends com.android.internal.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
