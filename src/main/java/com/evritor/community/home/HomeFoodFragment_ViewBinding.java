/*
 * Binds HomeFoodFragment's views by id from the inflated layout. Clicks on the loading-status view
 * and on the cart icon go to reload and gotoShoppingTrolley through debouncing listeners. unbind()
 * clears the six fields and both listeners and can run only once. HomeFoodFragment calls it from
 * onDestroyView, after which its view fields are null.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;

public class HomeFoodFragment_ViewBinding<T extends HomeFoodFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the reload listener; gotoTrolleyView does the same for the cart
   * icon.
   */
  private View reloadView;

  private View gotoTrolleyView;

  @UiThread
  public HomeFoodFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The loading-status view also works as a retry button, so it is both a field and a click
    // target.
    View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    reloadView = view;
    // Debouncing drops rapid repeat taps, and reload also ignores taps while a load is in
    // progress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley' and method 'gotoShoppingTrolley'");
    target.imgShoppingTrolley = Utils.castView(view, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley'", ImageView.class);
    gotoTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShoppingTrolley();
      }
    });
    // Like the lookups above, this throws IllegalStateException naming the field when the id is
    // missing or the view has another type.
    target.tvShoppingTrolleyNum = Utils.findRequiredViewAsType(source, R.id.tv_number_trolley_action_bar_top, "field 'tvShoppingTrolleyNum'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_disable_scroll, "field 'viewpager'", DisableScrollViewPager.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.imgShoppingTrolley = null;
    target.tvShoppingTrolleyNum = null;
    target.viewpager = null;
    target.smartTabLayout = null;
    target.tvtitle = null;

    // Removing the listeners drops the views' references to the fragment captured by the anonymous
    // listeners.
    reloadView.setOnClickListener(null);
    reloadView = null;
    gotoTrolleyView.setOnClickListener(null);
    gotoTrolleyView = null;

    this.target = null;
  }
}
