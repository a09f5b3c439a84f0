/*
 * Looks up the views of a SubscribeDetailsNewActivity layout with ButterKnife helpers, assigns
 * them to the activity's fields and sends clicks on the loading-status view to reload. The
 * constructor needs the layout already present under source. unbind undoes this exactly once by
 * nulling each assigned field, detaching the one listener and forgetting the target.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

public class SubscribeDetailsNewActivity_ViewBinding<T extends SubscribeDetailsNewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart because unbind nulls target.mLoadingStatus before detaching the listener, and this
   * is then the only handle left on that view.
   */
  private View loadingStatusView;

  @UiThread
  public SubscribeDetailsNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description when source has no view with this id,
    // so a layout missing a required id fails here rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    loadingStatusView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so one double tap calls reload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    // From here the buttons are only found and cast; this class attaches no click listener to
    // them.
    target.mBtnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
    target.mBtnGoToPay = Utils.findRequiredViewAsType(source, R.id.btn_go_to_pay, "field 'mBtnGoToPay'", Button.class);
    target.mBtnConfirmReceiveOrder = Utils.findRequiredViewAsType(source, R.id.btn_confirm_receive_order, "field 'mBtnConfirmReceiveOrder'", Button.class);
    target.mBtnReturnOrder = Utils.findRequiredViewAsType(source, R.id.btn_return_order, "field 'mBtnReturnOrder'", Button.class);
    target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", Button.class);
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.mBtnGetCar = Utils.findRequiredViewAsType(source, R.id.btn_get_car, "field 'mBtnGetCar'", Button.class);
    target.mBtnDropCar = Utils.findRequiredViewAsType(source, R.id.btn_drop_car, "field 'mBtnDropCar'", Button.class);
    target.mBtnRentCancel = Utils.findRequiredViewAsType(source, R.id.btn_rent_cancel, "field 'mBtnRentCancel'", Button.class);
    target.mBtnRentPay = Utils.findRequiredViewAsType(source, R.id.btn_rent_pay, "field 'mBtnRentPay'", Button.class);
    target.mAction = Utils.findRequiredView(source, R.id.id_action, "field 'mAction'");
    // mBtnInvite and mBtnSignature are checked as LinearLayout, not Button, so a view of another
    // type at these ids throws.
    target.mBtnInvite = Utils.findRequiredViewAsType(source, R.id.id_invite_attend, "field 'mBtnInvite'", LinearLayout.class);
    target.mBtnSignature = Utils.findRequiredViewAsType(source, R.id.id_meeting_signature, "field 'mBtnSignature'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingStatus = null;
    target.mUiContainer = null;
    target.mBtnCancelOrder = null;
    target.mBtnGoToPay = null;
    target.mBtnConfirmReceiveOrder = null;
    target.mBtnReturnOrder = null;
    target.mBtnComment = null;
    target.mLlOperation = null;
    target.pullToRefresh = null;
    target.mBtnGetCar = null;
    target.mBtnDropCar = null;
    target.mBtnRentCancel = null;
    target.mBtnRentPay = null;
    target.mAction = null;
    target.mBtnInvite = null;
    target.mBtnSignature = null;

    // Detaching drops the anonymous listener, which captured target and would otherwise keep the
    // activity reachable through this view.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
