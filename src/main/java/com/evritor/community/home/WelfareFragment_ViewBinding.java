/*
 * Binds a WelfareFragment to its view tree in two parallel halves, food and flat. Each half has a
 * load-state view whose click calls reloadFood or reloadFlat, plus a container, a content view, a
 * slider and a pull-to-refresh list. Only the two load-state views get listeners, so only they are
 * kept in private fields. unbind nulls the fragment's fields, detaches those listeners and clears
 * target.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.views.slider.SliderLayout;

public class WelfareFragment_ViewBinding<T extends WelfareFragment> implements Unbinder {
  protected T target;

  private View foodLoadStateView;

  private View flatLoadStateView;

  /**
   * source must be the fragment's inflated root. If any of the ten ids is missing, or a
   * load-state, slider or list id has the wrong class, the required lookup throws with the quoted
   * field name.
   */
  @UiThread
  public WelfareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status_food_fragment_welfare, "field 'mFoodLoadStateView' and method 'reloadFood'");
    target.mFoodLoadStateView = Utils.castView(view, R.id.layout_loading_status_food_fragment_welfare, "field 'mFoodLoadStateView'", LoadStateView.class);
    foodLoadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_status_flat_fragment_welfare, "field 'mFlatLoadStateView' and method 'reloadFlat'");
    target.mFlatLoadStateView = Utils.castView(view, R.id.layout_loading_status_flat_fragment_welfare, "field 'mFlatLoadStateView'", LoadStateView.class);
    flatLoadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadFlat();
      }
    });
    // The four container and content views are stored as plain View, so no type check applies to
    // them.
    target.foodContainer = Utils.findRequiredView(source, R.id.layout_ui_container_food_fragment_welfare, "field 'foodContainer'");
    target.flatContainer = Utils.findRequiredView(source, R.id.layout_ui_container_flat_fragment_welfare, "field 'flatContainer'");
    target.foodView = Utils.findRequiredView(source, R.id.layout_food_fragment_welfare, "field 'foodView'");
    target.flatView = Utils.findRequiredView(source, R.id.layout_flat_fragment_welfare, "field 'flatView'");
    target.foodSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_food_fragment_welfare, "field 'foodSliderLayout'", SliderLayout.class);
    // The food list uses the listview_pull_to_refresh id while the flat list has its own id. Both
    // must resolve to a PullToRefreshRecyclerView.
    target.foodPtr = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'foodPtr'", PullToRefreshRecyclerView.class);
    target.flatSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_flat_fragment_welfare, "field 'flatSliderLayout'", SliderLayout.class);
    target.flatPtr = Utils.findRequiredViewAsType(source, R.id.listview_flat, "field 'flatPtr'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFoodLoadStateView = null;
    target.mFlatLoadStateView = null;
    target.foodContainer = null;
    target.flatContainer = null;
    target.foodView = null;
    target.flatView = null;
    target.foodSliderLayout = null;
    target.foodPtr = null;
    target.flatSliderLayout = null;
    target.flatPtr = null;

    // These calls need the private listener views still set, so they run before those fields are
    // nulled.
    foodLoadStateView.setOnClickListener(null);
    foodLoadStateView = null;
    flatLoadStateView.setOnClickListener(null);
    flatLoadStateView = null;

    this.target = null;
  }
}
