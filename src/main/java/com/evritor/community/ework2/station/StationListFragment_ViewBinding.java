/*
 * Connects StationListFragment to its layout: the constructor finds the pull-to-refresh list, the
 * content container and the loading-status view and puts them in the fragment's fields. Taps on
 * the loading-status view go through a debouncing listener to the fragment's no-argument onClick.
 * unbind clears the fields, removes that listener and drops the target, and a second call throws.
 */
package com.evritor.community.ework2.station;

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

public class StationListFragment_ViewBinding<T extends StationListFragment> implements Unbinder {
  protected T target;

  private View view2131755045;

  /**
   * Runs on the main thread after the fragment's layout is inflated. A missing or wrongly typed
   * view stops binding with an exception that names the field.
   */
  @UiThread
  public StationListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    // The reference is kept only so that unbind can detach the listener.
    view2131755045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the fragment's handler takes no arguments.
        target.onClick();
      }
    });
  }

  /**
   * Overrides must call super. Detaching the listener stops the view from holding the fragment
   * through the anonymous class.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshRecyclerView = null;
    target.mLayoutUiContainer = null;
    target.mLayoutLoadingStatus = null;

    view2131755045.setOnClickListener(null);
    view2131755045 = null;

    this.target = null;
  }
}
