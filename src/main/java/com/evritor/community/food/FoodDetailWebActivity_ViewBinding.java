/*
 * Wires the views of the food detail web screen into an activity's fields and sends clicks on six
 * of them to its onClick(View) method. The constructor finds each view by id in the source view,
 * casts it to the field's type and stores it on the target. The views that take clicks are also
 * kept in private fields of this class. unbind reverses this: it clears the target's fields,
 * detaches the click listeners from the kept views and drops the target, and it can run only once
 * per binding.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class FoodDetailWebActivity_ViewBinding<T extends FoodDetailWebActivity> implements Unbinder {
  protected T target;

  /**
   * These references to the clickable views are held only so that unbind can remove their
   * listeners after the target's fields are cleared.
   */
  private View imgBackView;

  private View loadingStatusView;

  private View btnAddToTrolleyView;

  private View btnBuyView;

  private View btnJoinGroupView;

  private View btnSetRemindView;

  @UiThread
  public FoodDetailWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // All six click listeners call the same target.onClick with the clicked view, so the activity
    // must tell the views apart by that argument. The debouncing listener drops further clicks
    // until the current one has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'onClick'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    loadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_food_detail, "field 'webView'", WebView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_to_shopping_trolley, "field 'btnAddToTrolley' and method 'onClick'");
    target.btnAddToTrolley = Utils.castView(view, R.id.btn_add_to_shopping_trolley, "field 'btnAddToTrolley'", Button.class);
    btnAddToTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three group buttons are bound as fields only and get no click listener.
    target.btnGroupOnNotBegin = Utils.findRequiredViewAsType(source, R.id.btn_group_on_not_begin, "field 'btnGroupOnNotBegin'", Button.class);
    target.btnGroupNumber = Utils.findRequiredViewAsType(source, R.id.btn_group_on_number, "field 'btnGroupNumber'", Button.class);
    target.btnGroupEnd = Utils.findRequiredViewAsType(source, R.id.btn_group_on_end, "field 'btnGroupEnd'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_join_group, "field 'btnJoinGroup' and method 'onClick'");
    target.btnJoinGroup = Utils.castView(view, R.id.btn_join_group, "field 'btnJoinGroup'", Button.class);
    btnJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_remind, "field 'btnSetRemind' and method 'onClick'");
    target.btnSetRemind = Utils.castView(view, R.id.btn_set_remind, "field 'btnSetRemind'", Button.class);
    btnSetRemindView = view;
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
    // After the first unbind, target is null, so a second call throws instead of running against
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.loadStateView = null;
    target.webView = null;
    target.bottomSheetLayout = null;
    target.btnAddToTrolley = null;
    target.btnBuy = null;
    target.btnGroupOnNotBegin = null;
    target.btnGroupNumber = null;
    target.btnGroupEnd = null;
    target.btnJoinGroup = null;
    target.btnSetRemind = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;
    btnAddToTrolleyView.setOnClickListener(null);
    btnAddToTrolleyView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnJoinGroupView.setOnClickListener(null);
    btnJoinGroupView = null;
    btnSetRemindView.setOnClickListener(null);
    btnSetRemindView = null;

    // Clearing target last marks the binding as used up for the check at the top.
    this.target = null;
  }
}
