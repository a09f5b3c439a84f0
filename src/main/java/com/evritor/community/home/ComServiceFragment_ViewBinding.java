/*
 * Binds a ComServiceFragment's title, logo, loading-status, container and pull-to-refresh views
 * into its fields, and sends clicks on the loading-status view to its no-argument onClick. The
 * constructor needs every id to be present in source. unbind reverses the binding: it nulls the
 * fields, detaches the one listener and clears target.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

public class ComServiceFragment_ViewBinding<T extends ComServiceFragment> implements Unbinder {
  protected T target;

  /**
   * The only view given a listener, kept so unbind can detach it.
   */
  private View layoutLoadingStatusView;

  @UiThread
  public ComServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.service_logo, "field 'mIvServiceLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'onClick'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
    // cleared, then calls onClick without passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mIvServiceLogo = null;
    target.loadStateView = null;
    target.uiContainer = null;
    target.pullToRefreshView = null;

    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;

    this.target = null;
  }
}
