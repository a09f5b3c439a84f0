/* Stand-in for the chanven Ultra-Pull-To-Refresh PtrFrameLayout (not served): a FrameLayout around one content view that starts a refresh on a pull down and asks for more on a pull up at the end; no header is drawn. */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * The first child is the content. Pulling it down while it is at its top (and the handler's
 * checkCanDoRefresh agrees) far enough starts a refresh: {@link PtrHandler#onRefreshBegin} is
 * called and no other refresh starts until {@link #refreshComplete()}. When load-more is enabled,
 * pulling up (or scrolling) to the content's end calls {@link OnLoadMoreListener#loadMore()} once,
 * until {@link #loadMoreComplete(boolean)}; after {@code loadMoreComplete(false)} it is not called
 * again until the next refresh starts.
 */
public class PtrFrameLayout extends FrameLayout {

    private PtrHandler mPtrHandler;
    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean mRefreshing;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;
    private boolean mHasMore = true;

    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private float pullOffset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getContent();
                    if (content != null && content.canScrollVertically(-1)
                            && !content.canScrollVertically(1)) {
                        maybeLoadMore();
                    }
                }
            };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable) {
            mHasMore = true;
        }
    }

    /** Starts a refresh now, as if pulled down: calls the handler's onRefreshBegin. */
    public void autoRefresh() {
        // Calls onRefreshBegin at once, inside this call. The library first animates the header
        // down, so its handler runs later.
        startRefresh();
    }

    /** Ends the running refresh. */
    public void refreshComplete() {
        mRefreshing = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    /** Ends the running load-more; with {@code hasMore} false no more is asked for until the next refresh. */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void startRefresh() {
        if (mRefreshing || mPtrHandler == null) {
            return;
        }
        mRefreshing = true;
        mHasMore = true;
        mPtrHandler.onRefreshBegin(this);
    }

    private void maybeLoadMore() {
        if (mLoadMoreEnable && mHasMore && !mLoadingMore && !mRefreshing && mOnLoadMoreListener != null) {
            mLoadingMore = true;
            mOnLoadMoreListener.loadMore();
        }
    }

    private boolean canPullDown() {
        if (mRefreshing || mPtrHandler == null) {
            return false;
        }
        View content = getContent();
        return mPtrHandler.checkCanDoRefresh(this, content, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                pullOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    pulling = true;
                    return true;
                }
                if (dy < -touchSlop) {
                    View content = getContent();
                    if (content == null || !content.canScrollVertically(1)) {
                        maybeLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                pullOffset = 0;
                return mPtrHandler != null || mOnLoadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && dy > touchSlop && canPullDown()) {
                    pulling = true;
                }
                if (pulling) {
                    pullOffset = Math.max(0, Math.min(dy / 2, getHeight() / 3f));
                    if (content != null) {
                        content.setTranslationY(pullOffset);
                    }
                } else if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                    maybeLoadMore();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                boolean release = pulling && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && pullOffset >= getHeight() / 8f;
                pulling = false;
                pullOffset = 0;
                if (release) {
                    startRefresh();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
