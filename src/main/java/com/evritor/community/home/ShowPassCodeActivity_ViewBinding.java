/*
 * Wires a ShowPassCodeActivity to its layout. The constructor looks up each required view under
 * the given root, stores it in the activity's fields and attaches debounced click listeners that
 * call the activity's handlers; unbind reverses all of it. The five private View fields keep the
 * clicked views so unbind can detach exactly the listeners it added. The constructor runs once
 * after the layout is inflated, and unbind at most once after that, because a second call throws.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

public class ShowPassCodeActivity_ViewBinding<T extends ShowPassCodeActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, and that null serves as the
   * already-cleared flag.
   */
  protected T target;

  private View layoutLoadingStatusView;

  private View flPassCodeContainerView;

  private View ivFinishView;

  private View btnCloseView;

  private View btnRefreshView;

  /**
   * Every lookup is required. ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field or method when an id is absent from source, and the typed lookups throw when the
   * view has a different class. So a layout change that drops or retypes any of these ids fails
   * here at bind time.
   */
  @UiThread
  public ShowPassCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.fl_ui_container, "field 'uiContainer'", FrameLayout.class);
    // The loading-state view is both a field and a click target. It is looked up once as a plain
    // View, cast for the field and kept in layoutLoadingStatusView for unbind.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    // The anonymous listener captures the final target, so the activity stays reachable from the
    // view until unbind removes the listener. DebouncingOnClickListener drops clicks that arrive
    // while a previous debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // Of the pass-code views, only this container gets a handler. ivQrcode, tvCode and the other
    // display views below are stored without listeners.
    view = Utils.findRequiredView(source, R.id.fl_pass_code_container, "field 'mFlQrCodeContainer' and method 'clickCodeRefresh'");
    target.mFlQrCodeContainer = Utils.castView(view, R.id.fl_pass_code_container, "field 'mFlQrCodeContainer'", FrameLayout.class);
    flPassCodeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCodeRefresh();
      }
    });
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_activity_show_passcode, "field 'ivQrcode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code_activity_show_passcode, "field 'tvCode'", TextView.class);
    target.tvDefiniteTime = Utils.findRequiredViewAsType(source, R.id.tv_definite_time_activity_show_passcode, "field 'tvDefiniteTime'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif_activity_show_passcode, "field 'ivGif'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down_activity_show_passcode, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish_activity_show_passcode, "field 'ivFinish' and method 'gotoHomeActivity'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish_activity_show_passcode, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHomeActivity();
      }
    });
    target.mCountDownContainer = Utils.findRequiredViewAsType(source, R.id.layout_count_down_container, "field 'mCountDownContainer'", LinearLayout.class);
    // bottomContainer is stored as a plain View, so no class check is made and the layout may use
    // any widget for this id.
    target.bottomContainer = Utils.findRequiredView(source, R.id.container_bottom_activity_show_passcode, "field 'bottomContainer'");
    target.mTvPassFailNotice = Utils.findRequiredViewAsType(source, R.id.tv_pass_fail_notice, "field 'mTvPassFailNotice'", TextView.class);
    target.mLlContainerPassFailInfo = Utils.findRequiredViewAsType(source, R.id.ll_container_pass_fail_info, "field 'mLlContainerPassFailInfo'", LinearLayout.class);
    target.mTvPassSuccessNotice = Utils.findRequiredViewAsType(source, R.id.tv_pass_success_notice, "field 'mTvPassSuccessNotice'", TextView.class);
    target.mLlContainerPassSuccessInfo = Utils.findRequiredViewAsType(source, R.id.rl_container_pass_success_info, "field 'mLlContainerPassSuccessInfo'", RelativeLayout.class);
    target.mLlPassNotice = Utils.findRequiredViewAsType(source, R.id.ll_pass_notice, "field 'mLlPassNotice'", LinearLayout.class);
    target.mIvPassCodeOutDate = Utils.findRequiredViewAsType(source, R.id.iv_pass_code_out_date, "field 'mIvPassCodeOutDate'", ImageView.class);
    target.mLlContainerActivities = Utils.findRequiredViewAsType(source, R.id.ll_container_activities, "field 'mLlContainerActivities'", LinearLayout.class);
    target.mTvActivities = Utils.findRequiredViewAsType(source, R.id.tv_activities, "field 'mTvActivities'", TextView.class);
    // btn_close and btn_refresh are bound only for their handlers. No activity field holds them,
    // so the private fields here are the only references kept.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'refresh'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  /**
   * Clears the activity's fields first, then the listeners, then target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.mLoadStateView = null;
    target.mFlQrCodeContainer = null;
    target.ivQrcode = null;
    target.tvCode = null;
    target.tvDefiniteTime = null;
    target.ivGif = null;
    target.tvCountDown = null;
    target.ivFinish = null;
    target.mCountDownContainer = null;
    target.bottomContainer = null;
    target.mTvPassFailNotice = null;
    target.mLlContainerPassFailInfo = null;
    target.mTvPassSuccessNotice = null;
    target.mLlContainerPassSuccessInfo = null;
    target.mLlPassNotice = null;
    target.mIvPassCodeOutDate = null;
    target.mLlContainerActivities = null;
    target.mTvActivities = null;

    // Removing each listener drops the view's reference to the listener, and through it to the
    // activity.
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;
    flPassCodeContainerView.setOnClickListener(null);
    flPassCodeContainerView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
