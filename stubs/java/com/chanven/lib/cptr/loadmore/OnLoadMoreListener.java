/* Stand-in for the chanven Ultra-Pull-To-Refresh OnLoadMoreListener (not served): told when the list is pulled up at its end. */
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    /** Load the next page; end with {@code loadMoreComplete(hasMore)} on the frame. */
    void loadMore();
}
