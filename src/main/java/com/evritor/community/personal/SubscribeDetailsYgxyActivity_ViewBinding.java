/*
 * Binds the views of a SubscribeDetailsYgxyActivity layout to the activity's fields with
 * ButterKnife helpers and attaches click listeners: the loading-status view calls reload, and nine
 * order and rental buttons all call the single onClick handler with the clicked view. Each clicked
 * view is also kept in a private field here, since unbind clears the activity's fields first and
 * still needs these handles to remove the listeners. unbind may run once; it nulls the fields,
 * detaches every listener and forgets the target.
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

public class SubscribeDetailsYgxyActivity_ViewBinding<T extends SubscribeDetailsYgxyActivity> implements Unbinder {
  protected T target;

  private View loadingStatusView;

  /**
   * One field per button that gets a listener, in the order they are bound, so unbind can reach
   * each view after the matching target field is null.
   */
  private View cancelOrderView;

  private View goToPayView;

  private View confirmReceiveOrderView;

  private View returnOrderView;

  private View commentView;

  private View getCarView;

  private View dropCarView;

  private View rentCancelView;

  private View rentPayView;

  @UiThread
  public SubscribeDetailsYgxyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method; if the id is missing, the
    // IllegalStateException thrown here quotes it.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    loadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    // Each clickable button follows the same four steps: find the view, check it is a Button,
    // store it for unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder' and method 'onClick'");
    target.mBtnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked button, lets a single onClick tell the nine buttons apart;
        // reload above takes no view.
        target.onClick(p0);
      }
    });
    // All the debouncing listeners share one gate, so a tap on one button also ignores a
    // near-simultaneous tap on another until the main thread reopens it.
    view = Utils.findRequiredView(source, R.id.btn_go_to_pay, "field 'mBtnGoToPay' and method 'onClick'");
    target.mBtnGoToPay = Utils.castView(view, R.id.btn_go_to_pay, "field 'mBtnGoToPay'", Button.class);
    goToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_receive_order, "field 'mBtnConfirmReceiveOrder' and method 'onClick'");
    target.mBtnConfirmReceiveOrder = Utils.castView(view, R.id.btn_confirm_receive_order, "field 'mBtnConfirmReceiveOrder'", Button.class);
    confirmReceiveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_order, "field 'mBtnReturnOrder' and method 'onClick'");
    target.mBtnReturnOrder = Utils.castView(view, R.id.btn_return_order, "field 'mBtnReturnOrder'", Button.class);
    returnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'onClick'");
    target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", Button.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlOperation and pullToRefresh are bound between the button groups without listeners, so
    // they need no private handle.
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_car, "field 'mBtnGetCar' and method 'onClick'");
    target.mBtnGetCar = Utils.castView(view, R.id.btn_get_car, "field 'mBtnGetCar'", Button.class);
    getCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drop_car, "field 'mBtnDropCar' and method 'onClick'");
    target.mBtnDropCar = Utils.castView(view, R.id.btn_drop_car, "field 'mBtnDropCar'", Button.class);
    dropCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rent_cancel, "field 'mBtnRentCancel' and method 'onClick'");
    target.mBtnRentCancel = Utils.castView(view, R.id.btn_rent_cancel, "field 'mBtnRentCancel'", Button.class);
    rentCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rent_pay, "field 'mBtnRentPay' and method 'onClick'");
    target.mBtnRentPay = Utils.castView(view, R.id.btn_rent_pay, "field 'mBtnRentPay'", Button.class);
    rentPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Called a second time, unbind finds target null and throws instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These fields were all set in the constructor, so nulling them leaves none of the bound views
    // reachable from the activity after unbind.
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

    // Each listener captured target, so removing it stops the views from keeping the activity
    // alive; the private handle is then nulled too.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    goToPayView.setOnClickListener(null);
    goToPayView = null;
    confirmReceiveOrderView.setOnClickListener(null);
    confirmReceiveOrderView = null;
    returnOrderView.setOnClickListener(null);
    returnOrderView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    getCarView.setOnClickListener(null);
    getCarView = null;
    dropCarView.setOnClickListener(null);
    dropCarView = null;
    rentCancelView.setOnClickListener(null);
    rentCancelView = null;
    rentPayView.setOnClickListener(null);
    rentPayView = null;

    // Cleared last, after all the views are released.
    this.target = null;
  }
}
