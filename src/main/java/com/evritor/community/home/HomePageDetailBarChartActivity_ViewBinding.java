/*
 * Binds five views of the bar-chart detail activity to its fields: the back icon, the title text,
 * the loading-state view, the pull-to-refresh list and the UI container. The constructor matches
 * each view by resource id from the given root view and checks its type. unbind clears the fields
 * and the target once, and a later call throws IllegalStateException.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

public class HomePageDetailBarChartActivity_ViewBinding<T extends HomePageDetailBarChartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageDetailBarChartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of an unexpected type, makes binding fail here at construction
    // rather than later at use.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so it being null signals a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.pullToRefresh = null;
    target.mUiContainer = null;

    // Dropping the target reference leaves this binding unusable afterwards.
    this.target = null;
  }
}
