/*
 * Wires the activity's loading-state view, pull-to-refresh list and change button into the
 * target's fields, and routes clicks on the loading-state view to its reload method. The
 * constructor must run once the layout exists, and unbind undoes every binding.
 */
package com.evritor.community.rentcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

public class RentStoreActivity_ViewBinding<T extends RentStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View loadingStatusView;

  @UiThread
  public RentStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusView = view;
    // The debouncing listener drops rapid repeated taps, so reload is not started twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshRecyclerView.class);
    target.btn_change_city = Utils.findRequiredViewAsType(source, R.id.btn_change_project, "field 'btn_change_city'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mPullToRefresh = null;
    target.btn_change_city = null;

    // Removing the listener stops the view from keeping the target alive.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
