/*
 * Finds NoticeListFragment's three bound views in the given source view and assigns them to the
 * fragment's fields. Each view has to exist and have the expected type. NoticeListFragment keeps
 * the resulting Unbinder and calls it in onDestroyView. unbind() nulls the fields and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.evritor.community.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

public class NoticeListFragment_ViewBinding<T extends NoticeListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each description names the field, for the message raised when its view is missing or has
    // another type.
    target.loadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStateView = null;
    target.pullToRefresh = null;
    target.mUiContainer = null;

    this.target = null;
  }
}
