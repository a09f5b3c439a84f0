/*
 * Binds the views of a PassCodeFragment layout to its fields and attaches two debounced click
 * listeners: the loading-status view calls reload, and the QR-code frame calls
 * clickRefreshPassCode. The frame is looked up only for its listener and is not stored in a
 * fragment field. unbind nulls every field, removes both listeners and clears target, so it can
 * run only once.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

public class PassCodeFragment_ViewBinding<T extends PassCodeFragment> implements Unbinder {
  protected T target;

  /**
   * Loading-status view, kept so unbind can remove its reload listener.
   */
  private View view2131755045;

  /**
   * QR-code frame, kept only so unbind can remove its refresh listener.
   */
  private View view2131755815;

  @UiThread
  public PassCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // An untyped lookup comes first so the same view can be cast into the field and also be given
    // a listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.iv_parking_state = Utils.findRequiredViewAsType(source, R.id.iv_parking_status, "field 'iv_parking_state'", ImageView.class);
    // These two are bound as plain View, so any view type under their ids is accepted.
    target.v_parking = Utils.findRequiredView(source, R.id.id_parking, "field 'v_parking'");
    target.v_parking_state = Utils.findRequiredView(source, R.id.id_parking_status, "field 'v_parking_state'");
    target.tv_parking_state = Utils.findRequiredViewAsType(source, R.id.tv_parking_status, "field 'tv_parking_state'", TextView.class);
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_container, "field 'starLayout'", RelativeLayout.class);
    target.mTvPassFailNotice = Utils.findRequiredViewAsType(source, R.id.tv_pass_fail_notice, "field 'mTvPassFailNotice'", TextView.class);
    target.mLlContainerPassFailInfo = Utils.findRequiredViewAsType(source, R.id.ll_container_pass_fail_info, "field 'mLlContainerPassFailInfo'", LinearLayout.class);
    target.mTvPassSuccessNotice = Utils.findRequiredViewAsType(source, R.id.tv_pass_success_notice, "field 'mTvPassSuccessNotice'", TextView.class);
    target.mLlContainerPassSuccessInfo = Utils.findRequiredViewAsType(source, R.id.rl_container_pass_success_info, "field 'mLlContainerPassSuccessInfo'", RelativeLayout.class);
    target.mLlPassNotice = Utils.findRequiredViewAsType(source, R.id.ll_pass_notice, "field 'mLlPassNotice'", LinearLayout.class);
    target.mIvPassCodeOutDate = Utils.findRequiredViewAsType(source, R.id.iv_pass_code_out_date, "field 'mIvPassCodeOutDate'", ImageView.class);
    target.mLlContainerActivities = Utils.findRequiredViewAsType(source, R.id.ll_container_activities, "field 'mLlContainerActivities'", LinearLayout.class);
    target.mTvActivities = Utils.findRequiredViewAsType(source, R.id.tv_activities, "field 'mTvActivities'", TextView.class);
    // The description names only a method because this view fills no field; the view must still
    // exist, or construction fails.
    view = Utils.findRequiredView(source, R.id.fl_qrcode, "method 'clickRefreshPassCode'");
    view2131755815 = view;
    // Taps that arrive before the listener re-enables on the next main-thread pass are dropped, so
    // a burst of taps triggers one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefreshPassCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.uiContainer = null;
    target.iv_qrcode = null;
    target.iv_parking_state = null;
    target.v_parking = null;
    target.v_parking_state = null;
    target.tv_parking_state = null;
    target.starLayout = null;
    target.mTvPassFailNotice = null;
    target.mLlContainerPassFailInfo = null;
    target.mTvPassSuccessNotice = null;
    target.mLlContainerPassSuccessInfo = null;
    target.mLlPassNotice = null;
    target.mIvPassCodeOutDate = null;
    target.mLlContainerActivities = null;
    target.mTvActivities = null;

    // Detaching both listeners releases their references to target before the fields are dropped.
    view2131755045.setOnClickListener(null);
    view2131755045 = null;
    view2131755815.setOnClickListener(null);
    view2131755815 = null;

    this.target = null;
  }
}
