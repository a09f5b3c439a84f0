/* Stand-in for the Android support library's android.support.v7.widget.helper.ItemTouchHelper (not served in a usable form): hands the work on to the platform's internal com.android.internal.widget.helper.ItemTouchHelper (UP, DOWN, ACTION_STATE_IDLE and the rest are inherited). Its Callback takes the support RecyclerView in the methods the app's code overrides and passes the internal helper's calls on to them. */
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;

public class ItemTouchHelper extends com.android.internal.widget.helper.ItemTouchHelper {
    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    /** Works only for support RecyclerViews; the internal helper's calls are cast to them. */
    public abstract static class Callback extends com.android.internal.widget.helper.ItemTouchHelper.Callback {
        @Override
        public final int getMovementFlags(com.android.internal.widget.RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder) {
            return getMovementFlags((RecyclerView) recyclerView, viewHolder);
        }

        /** The drag and swipe directions, built with makeMovementFlags. */
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        @Override
        public final boolean onMove(com.android.internal.widget.RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return onMove((RecyclerView) recyclerView, viewHolder, target);
        }

        /** Return true if the item was moved to the target's position. */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        @Override
        public final void clearView(com.android.internal.widget.RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder) {
            clearView((RecyclerView) recyclerView, viewHolder);
        }

        /** Called when a drag or swipe ends; the default resets the item's view. */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }
    }
}
