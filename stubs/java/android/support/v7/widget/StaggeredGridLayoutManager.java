/* Stand-in for the Android support library's android.support.v7.widget.StaggeredGridLayoutManager (not served in a usable form; the platform's internal RecyclerView package has none): only the LayoutParams the app's code builds and marks full-span. There is no staggered layout manager here; under the platform's linear and grid managers these are plain RecyclerView.LayoutParams and the full-span flag has no effect. */
package android.support.v7.widget;

public class StaggeredGridLayoutManager {
    public static class LayoutParams extends com.android.internal.widget.RecyclerView.LayoutParams {
        private boolean mFullSpan;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /** Asks a staggered grid to lay this item across all spans. */
        public void setFullSpan(boolean fullSpan) {
            mFullSpan = fullSpan;
        }
    }
}
