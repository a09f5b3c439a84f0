/*
 * Binds a fragment's property dashboard into its fields and hooks up the click targets. These are
 * the loading-status view, which calls reload, and four wave views, whose clicks call the matching
 * detail methods. The constructor finds each view under source by resource id. A missing id, or a
 * view of the wrong class, makes the lookup throw, and the message names the field and any click
 * method. Fields bound with findRequiredView and no class keep the plain View type. unbind nulls
 * every field, then detaches all five listeners through the privately held views, and it fails if
 * called a second time.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.wave.WaveView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class PropetyFragment_ViewBinding<T extends PropetyFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the five private View fields keeps a clicked view so unbind can still remove its
   * listener after the target's fields are nulled.
   */
  private View loadingStatusView;

  private View waveSafetyView;

  private View waveCleanView;

  private View waveDeviceView;

  private View waveServiceView;

  @UiThread
  public PropetyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The inner assignment keeps the raw View so the same lookup feeds both the field and the
    // reload listener.
    target.mLoadStateView = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'"), R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusView = view;
    // DebouncingOnClickListener ignores clicks posted in the same frame as one already handled, so
    // a double tap does not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'container'", PercentLinearLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_fragment_propety, "field 'sliderLayout'", SliderLayout.class);
    // These container rows are bound as plain View, without a class check, so the target can only
    // treat them as generic views.
    target.v_chart = Utils.findRequiredView(source, R.id.id_chart, "field 'v_chart'");
    target.rtly_notice = Utils.findRequiredView(source, R.id.id_notice, "field 'rtly_notice'");
    target.rtly_repair = Utils.findRequiredView(source, R.id.id_repair, "field 'rtly_repair'");
    target.rtly_complain = Utils.findRequiredView(source, R.id.id_complain, "field 'rtly_complain'");
    target.rl_service = Utils.findRequiredView(source, R.id.rl_apply_service, "field 'rl_service'");
    target.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tv_repair'", TextView.class);
    target.tv_complain = Utils.findRequiredViewAsType(source, R.id.tv_complain, "field 'tv_complain'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_apply_service, "field 'tv_service'", TextView.class);
    target.rl_activity = Utils.findRequiredView(source, R.id.id_activity, "field 'rl_activity'");
    target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    // The four wave views repeat one pattern. Find the view, cast it to WaveView for the field,
    // keep the raw view for unbind, then attach a debounced listener. Each wave's percentage
    // TextView is bound right after it.
    view = Utils.findRequiredView(source, R.id.wave_safety, "field 'waveSafety' and method 'gotoSafetyDetail'");
    target.waveSafety = Utils.castView(view, R.id.wave_safety, "field 'waveSafety'", WaveView.class);
    waveSafetyView = view;
    // A tap on the safety wave calls gotoSafetyDetail on the target; the other three waves call
    // their own detail methods the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSafetyDetail();
      }
    });
    target.tvPercrntSafety = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_safety, "field 'tvPercrntSafety'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_clean, "field 'waveClean' and method 'gotoCleanDetail'");
    target.waveClean = Utils.castView(view, R.id.wave_clean, "field 'waveClean'", WaveView.class);
    waveCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCleanDetail();
      }
    });
    target.tvPercrntClean = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_clean, "field 'tvPercrntClean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_device, "field 'waveDevice' and method 'gotoDeviceDetail'");
    target.waveDevice = Utils.castView(view, R.id.wave_device, "field 'waveDevice'", WaveView.class);
    waveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDeviceDetail();
      }
    });
    target.tvPercrntDevice = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_device, "field 'tvPercrntDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_service, "field 'waveService' and method 'gotoServiceDetail'");
    target.waveService = Utils.castView(view, R.id.wave_service, "field 'waveService'", WaveView.class);
    waveServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoServiceDetail();
      }
    });
    target.tvPercrntService = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_service, "field 'tvPercrntService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field clearing must run before this.target is set to null below, because it works through
    // the local copy taken above.
    target.mLoadStateView = null;
    target.container = null;
    target.sliderLayout = null;
    target.v_chart = null;
    target.rtly_notice = null;
    target.rtly_repair = null;
    target.rtly_complain = null;
    target.rl_service = null;
    target.tv_repair = null;
    target.tv_complain = null;
    target.tv_notice = null;
    target.tv_service = null;
    target.rl_activity = null;
    target.tv_activity = null;
    target.waveSafety = null;
    target.tvPercrntSafety = null;
    target.waveClean = null;
    target.tvPercrntClean = null;
    target.waveDevice = null;
    target.tvPercrntDevice = null;
    target.waveService = null;
    target.tvPercrntService = null;

    // Each click listener is detached before its view reference is dropped, so no view keeps a
    // path back to the fragment once unbinding is done.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;
    waveSafetyView.setOnClickListener(null);
    waveSafetyView = null;
    waveCleanView.setOnClickListener(null);
    waveCleanView = null;
    waveDeviceView.setOnClickListener(null);
    waveDeviceView = null;
    waveServiceView.setOnClickListener(null);
    waveServiceView = null;

    // Clearing target last makes any later unbind call fail the null check.
    this.target = null;
  }
}
