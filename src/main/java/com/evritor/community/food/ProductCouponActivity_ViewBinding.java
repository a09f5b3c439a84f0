/*
 * Connects ProductCouponActivity's annotated fields to views found in the source view. It routes
 * clicks on the back icon, the loading status view and the complete button to target.onClick. Each
 * required lookup fails with the quoted field description when the id is missing or the view has
 * the wrong type. unbind clears those fields and listeners and may run only once.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

public class ProductCouponActivity_ViewBinding<T extends ProductCouponActivity> implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that is how a second unbind is detected.
   */
  protected T target;

  /**
   * The back icon, kept so unbind can remove its click listener.
   */
  private View view2131755038;

  /**
   * The loading status view, kept so unbind can remove its click listener.
   */
  private View view2131755045;

  /**
   * The complete button, kept so unbind can remove its click listener.
   */
  private View view2131756077;

  @UiThread
  public ProductCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755038 = view;
    // All three clickable views forward to the same target.onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    view2131755045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    view2131756077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListviewPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mListviewPullToRefresh'", PullToRefreshRecyclerView.class);
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mLayoutLoadingStatus = null;
    target.mBtnComplete = null;
    target.mListviewPullToRefresh = null;
    target.mLayoutUiContainer = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    view2131755038.setOnClickListener(null);
    view2131755038 = null;
    view2131755045.setOnClickListener(null);
    view2131755045 = null;
    view2131756077.setOnClickListener(null);
    view2131756077 = null;

    this.target = null;
  }
}
