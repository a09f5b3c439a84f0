/*
 * Binds views of a NewWaveBallFragment layout to the fragment's fields and sends taps on five of
 * them to fragment methods through debounced click listeners. The constructor looks up each view
 * by id in the given root and fails if one is missing or has the wrong type; it keeps each
 * clickable view in a private field. unbind reverses all of this: it nulls every bound field,
 * removes the five listeners and drops the target, after which a second unbind throws.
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

public class NewWaveBallFragment_ViewBinding<T extends NewWaveBallFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null here means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each of these view fields keeps a clickable view only so unbind can detach its listener.
   */
  private View view2131755045;

  private View view2131756469;

  private View view2131756472;

  private View view2131756475;

  private View view2131756478;

  @UiThread
  public NewWaveBallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", PercentLinearLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_fragment_home, "field 'sliderLayout'", SliderLayout.class);
    // An untyped lookup is used first because the same view both fills a field and gets a
    // listener. The description string, naming both, is what the error reports if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reLoad'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755045 = view;
    // The debouncing listener drops taps that arrive before it re-enables on the next main-thread
    // pass, so a quick double tap calls reLoad once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.wave_safety, "field 'waveSafety' and method 'gotoSafetyDetail'");
    target.waveSafety = Utils.castView(view, R.id.wave_safety, "field 'waveSafety'", WaveView.class);
    view2131756469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSafetyDetail();
      }
    });
    target.tvPercrntSafety = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_safety, "field 'tvPercrntSafety'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_clean, "field 'waveClean' and method 'gotoCleanDetail'");
    target.waveClean = Utils.castView(view, R.id.wave_clean, "field 'waveClean'", WaveView.class);
    view2131756472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCleanDetail();
      }
    });
    target.tvPercrntClean = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_clean, "field 'tvPercrntClean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_device, "field 'waveDevice' and method 'gotoDeviceDetail'");
    target.waveDevice = Utils.castView(view, R.id.wave_device, "field 'waveDevice'", WaveView.class);
    view2131756475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDeviceDetail();
      }
    });
    target.tvPercrntDevice = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_device, "field 'tvPercrntDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_service, "field 'waveService' and method 'gotoServiceDetail'");
    target.waveService = Utils.castView(view, R.id.wave_service, "field 'waveService'", WaveView.class);
    view2131756478 = view;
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
    // Guards against a second call, which would otherwise reach listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.sliderLayout = null;
    target.mLoadStateView = null;
    target.waveSafety = null;
    target.tvPercrntSafety = null;
    target.waveClean = null;
    target.tvPercrntClean = null;
    target.waveDevice = null;
    target.tvPercrntDevice = null;
    target.waveService = null;
    target.tvPercrntService = null;

    // Removing the listeners breaks the views' references to the anonymous listeners, which hold
    // the fragment through target.
    view2131755045.setOnClickListener(null);
    view2131755045 = null;
    view2131756469.setOnClickListener(null);
    view2131756469 = null;
    view2131756472.setOnClickListener(null);
    view2131756472 = null;
    view2131756475.setOnClickListener(null);
    view2131756475 = null;
    view2131756478.setOnClickListener(null);
    view2131756478 = null;

    this.target = null;
  }
}
