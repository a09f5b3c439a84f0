package com.evritor.community;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.models.LoginModel;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import static com.evritor.community.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the list tests share: a logged-in user, a finger pulling a list, the texts of its rows.
 */
public class PullSupport {

    /**
     * Logs the seed's demo account in through the model, with no screen, and waits up to
     * TestSupport's limit.
     */
    public static void logIn() throws Exception {
        LoginModel.getInstance().login("13800000001", "123456");
        waitUntil(() -> LoginModel.getInstance().isLogin());
    }

    /** Drags the list down from its top (refresh) or up from its end (next page) and lets go. */
    public static void pull(PullToRefreshRecyclerView view, boolean down) {
        RecyclerView list = view.getRefreshableView();
        // A list with no adapter yet, or no rows, is pulled where it is.
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        }
        // Lays the scroll out before the gesture starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Press, a short first move, then a long one to the release point. Down spans 50 to 400
        // px, up spans 400 to 50 px, 350 px either way.
        float[] ys = down ? new float[]{50, 100, 400} : new float[]{400, 350, 50};
        // All four events share one down time, making one gesture, with 10 ms between events.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, ys[2], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, ys[2], 0));
    }

    public static int rows(PullToRefreshRecyclerView view) {
        RecyclerView.Adapter adapter = view.getRefreshableView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at that position, scrolled into sight. */
    public static View row(PullToRefreshRecyclerView view, int position) {
        RecyclerView list = view.getRefreshableView();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The position must be in the adapter's range; otherwise there is no holder and this
        // throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a TextView in the row at that position (the row itself when textId is 0). */
    public static String rowText(PullToRefreshRecyclerView view, int position, int textId) {
        View row = row(view, position);
        // With textId 0 the row itself must be a TextView, or the cast fails.
        return ((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString();
    }
}
