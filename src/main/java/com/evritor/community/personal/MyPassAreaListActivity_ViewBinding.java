/*
 * Connects MyPassAreaListActivity's bound fields and click methods to the views inside a given
 * source view. The constructor looks up each id, casts the view to its field's type and stores it
 * on the target. For the three clickable views it also sets a listener that calls back(),
 * addPassArea() or reload(). unbind() undoes this, clearing fields and listeners, and a second
 * call throws.
 */
package com.evritor.community.personal;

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

public class MyPassAreaListActivity_ViewBinding<T extends MyPassAreaListActivity> implements Unbinder {
  /**
   * Held until unbind(); a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These three views are kept so unbind() can remove their click listeners after the target's
   * fields are nulled.
   */
  private View imgBackView;
  private View tvMoreView;
  private View loadStateView;

  @UiThread
  public MyPassAreaListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error when the id is missing from the layout; the quoted text names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, on top of the
    // activity's own isFastDoubleClick check in addPassArea.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_action_bar_top, "field 'tvMore' and method 'addPassArea'");
    target.tvMore = Utils.castView(view, R.id.tv_more_action_bar_top, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPassArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind() twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.mLoadStateView = null;
    target.pullToRefreshRecyclerView = null;
    target.mUiContainer = null;

    // Removing the listeners stops the views from keeping references that call back into the
    // released target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    loadStateView.setOnClickListener(null);
    loadStateView = null;

    this.target = null;
  }
}
