/*
 * An abstract LinearLayout that stacks a header, a FrameLayout holding the subclass's content
 * view, and a footer, using negative padding to keep the header and footer out of sight.
 * onInterceptTouchEvent uses the finger's direction and isReadyForPullStart or isReadyForPullEnd
 * to decide whether a pull begins. onTouchEvent then feeds each move to pullEvent, which scrolls
 * this layout and switches the labels. A release past the loading height calls startRefreshing,
 * which parks the header or footer in view and calls the listener. The flags below are shared by
 * these methods and are only consistent in that sequence.
 */
package com.evritor.community.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 下拉刷新、上拉加载更多的容器
 * 头部和底部藏在内容的上下方，拉动时整体滚动露出；拉过它们的高度再松手即开始刷新，
 * 页面加载完后调用 onRefreshComplete 收回
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    // A pull moves the content by half the finger's way.
    private static final float FRICTION = 2.0f;

    public enum Mode {
        /**
         * Only pull-down, to refresh.
         */
        PULL_FROM_START,
        /**
         * Pull-down to refresh and pull-up to load more.
         */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private View mHeader;
    private View mFooter;
    /**
     * The height of the header and footer, 60 dp, which is also the scroll distance a pull must
     * reach to refresh.
     */
    private int mLoadingHeight;
    /**
     * The platform's touch slop: how many pixels a finger must travel before a move counts as a
     * drag.
     */
    private int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;

    /**
     * Where the finger went down. pullEvent measures the pull from here, not from mLastMotionY.
     */
    private float mInitialMotionY;
    private float mLastMotionY;
    private boolean mIsBeingDragged;
    /**
     * The pull direction, fixed when the drag starts and read again by pullEvent and
     * startRefreshing.
     */
    private boolean mPullingFromStart;
    private boolean mReleaseToRefresh;
    /**
     * True from startRefreshing or setRefreshing(true) until onRefreshComplete. Touches are
     * swallowed the whole time.
     */
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) (60 * getResources().getDisplayMetrics().density);

        LayoutInflater inflater = LayoutInflater.from(context);
        mHeader = inflater.inflate(R.layout.view_pull_to_refresh_loading, this, false);
        mFooter = inflater.inflate(R.layout.view_pull_to_refresh_loading, this, false);
        // Created between the two inflations so the addView calls below can stack header, content
        // and footer in that order.
        mRefreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Height 0 with weight 1 gives the content all the height left after the header and
        // footer.
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        resetLabels();
        // Applies the padding for the default mode. setMode does this again whenever the mode
        // changes.
        updateUIForMode();
    }

    /**
     * The view that holds the content, made once by the subclass.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the content is at its top, so a pull-down refreshes instead of scrolling it.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the content is at its end, so a pull-up loads more instead of scrolling it.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Ends a refresh: the header or footer slides back out of sight.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mIsBeingDragged = false;
        resetLabels();
        // Scroll 0 puts the header and footer back behind the negative padding.
        scrollTo(0, 0);
    }

    /**
     * Shows the header refreshing, as a pull-down does, without telling the listener: the page
     * loads by itself.
     */
    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            mRefreshing = true;
            mReleaseToRefresh = false;
            setLabel(mHeader, R.string.pull_to_refresh_refreshing_label, true);
            // A negative scroll equal to the header height brings the whole header into view above
            // the content.
            scrollTo(0, -mLoadingHeight);
        } else {
            onRefreshComplete();
        }
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so multi-touch actions compare as their base action.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every further event goes to onTouchEvent and not to the
        // children.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing the content stays where it is.
                if (mRefreshing) {
                    // Intercepting here keeps the content from scrolling under a refresh.
                    // onTouchEvent then swallows the events.
                    return true;
                }
                final float y = event.getY();
                final float diff = y - mLastMotionY;
                // mLastMotionY does not move until a drag starts, so diff is the distance since
                // the finger went down. With a 24 px slop, 30 px downward while the content is at
                // its top starts a pull-down. An upward pull counts only in BOTH mode.
                if (Math.abs(diff) > mTouchSlop) {
                    if (diff >= 1f && isReadyForPullStart()) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                        mPullingFromStart = true;
                    } else if (diff <= -1f && mMode == Mode.BOTH && isReadyForPullEnd()) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                        mPullingFromStart = false;
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // During a refresh every event is consumed and nothing scrolls.
        if (mRefreshing) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Acts on mReleaseToRefresh as pullEvent last set it.
                    if (mReleaseToRefresh) {
                        startRefreshing();
                    } else {
                        scrollTo(0, 0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Follows the finger; past the header's (or footer's) height a release will refresh.
     */
    private void pullEvent() {
        int value;
        if (mPullingFromStart) {
            // A pull-down gives a negative scroll, which reveals the header. The min with 0 stops
            // a finger that goes back past its start point from revealing the footer. At density 2
            // the loading height is 120 px, so the finger must travel 240 px down to arm a
            // refresh.
            value = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        } else {
            // A pull-up gives a positive scroll, which reveals the footer.
            value = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        }
        scrollTo(0, value);
        boolean releaseToRefresh = Math.abs(value) >= mLoadingHeight;
        // The label changes only when the threshold is crossed or the scroll is back at 0, not on
        // every move.
        if (releaseToRefresh != mReleaseToRefresh || value == 0) {
            mReleaseToRefresh = releaseToRefresh;
            if (mPullingFromStart) {
                setLabel(mHeader, releaseToRefresh ? R.string.pull_to_refresh_release_label
                        : R.string.pull_to_refresh_pull_label, false);
            } else {
                setLabel(mFooter, releaseToRefresh ? R.string.pull_to_refresh_from_bottom_release_label
                        : R.string.pull_to_refresh_from_bottom_pull_label, false);
            }
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        mReleaseToRefresh = false;
        if (mPullingFromStart) {
            setLabel(mHeader, R.string.pull_to_refresh_refreshing_label, true);
            // Parked at exactly the loading height, so the header is fully visible while the
            // refresh runs.
            scrollTo(0, -mLoadingHeight);
        } else {
            setLabel(mFooter, R.string.pull_to_refresh_from_bottom_refreshing_label, true);
            scrollTo(0, mLoadingHeight);
        }
        // The listener is called after the refreshing label is shown. Touches stay blocked until
        // the page calls onRefreshComplete.
        if (mOnRefreshListener != null) {
            if (mPullingFromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * The header always sits above the content; the footer below it only in BOTH.
     */
    private void updateUIForMode() {
        boolean showFooter = mMode == Mode.BOTH;
        mFooter.setVisibility(showFooter ? View.VISIBLE : View.GONE);
        // A top padding of minus the loading height pushes the header above the visible area. The
        // bottom padding hides the footer the same way, but only in BOTH; otherwise the footer is
        // GONE and needs none. Left and right padding are kept, while top and bottom are
        // overwritten.
        setPadding(getPaddingLeft(), -mLoadingHeight, getPaddingRight(), showFooter ? -mLoadingHeight : 0);
    }

    private void resetLabels() {
        mReleaseToRefresh = false;
        setLabel(mHeader, R.string.pull_to_refresh_pull_label, false);
        setLabel(mFooter, R.string.pull_to_refresh_from_bottom_pull_label, false);
    }

    /**
     * The header and footer are inflated from the same layout, so the same ids are found in each.
     */
    private static void setLabel(View loadingView, int text, boolean refreshing) {
        ((TextView) loadingView.findViewById(R.id.tv_pull_to_refresh)).setText(text);
        ((ProgressBar) loadingView.findViewById(R.id.pb_pull_to_refresh))
                .setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
