/*
 * Binds NoticeActivity's annotated fields to views in a given source view, and connects the
 * loading-status view's clicks to reloadNoticeList through a debouncing listener. The constructor
 * does all the lookups and assignments, and unbind reverses them by clearing the fields, removing
 * the click listener and dropping the target. unbind works once per binding; a second call throws.
 */
package com.evritor.community.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set here.
   */
  private View layoutLoadingStatusView;

  @UiThread
  public NoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reloadNoticeList'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so one tap
    // triggers at most one reloadNoticeList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadNoticeList();
      }
    });
    // The view must also match the given type, or the lookup throws.
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStateView = null;
    target.pullToRefreshRecyclerView = null;
    target.mUiContainer = null;

    // The listener is removed because it holds a reference to the target through the anonymous
    // class.
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;

    this.target = null;
  }
}
