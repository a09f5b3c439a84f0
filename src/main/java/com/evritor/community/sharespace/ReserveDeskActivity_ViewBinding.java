/*
 * Looks up six views inside the given root view and stores each one in a field of the activity,
 * and later sets those fields back to null. The constructor binds the views and unbind releases
 * them. Because unbind clears its own target reference at the end, it can succeed only once for
 * each binding.
 */
package com.evritor.community.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

public class ReserveDeskActivity_ViewBinding<T extends ReserveDeskActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public ReserveDeskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view has another type; the quoted
    // field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_action_bar_top, "field 'tvSub'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mLlContainerListOne = Utils.findRequiredViewAsType(source, R.id.ll_container_list_one, "field 'mLlContainerListOne'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSub = null;
    target.imgBack = null;
    target.pullToRefreshRecyclerView = null;
    target.mLoadStateView = null;
    target.mLlContainerListOne = null;

    // Dropping the reference lets the activity be freed and makes the check above fire on any
    // later call.
    this.target = null;
  }
}
