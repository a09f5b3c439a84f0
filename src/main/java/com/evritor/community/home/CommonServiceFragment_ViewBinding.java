/*
 * Binds a CommonServiceFragment's title, container, loading-status, recycler, toolbar, finish-text
 * and back-image views into its fields. Only the loading-status view gets a click listener, which
 * calls the fragment's no-argument onClick. The back image and finish text are bound as plain
 * fields with no handler here. unbind nulls all seven fields, detaches that listener and clears
 * target, so it works once per binding.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

public class CommonServiceFragment_ViewBinding<T extends CommonServiceFragment> implements Unbinder {
  protected T target;

  private View layoutLoadingStatusView;

  @UiThread
  public CommonServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'onClick'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_service_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbarState1 = Utils.findRequiredViewAsType(source, R.id.rl_state1, "field 'mToolbarState1'", RelativeLayout.class);
    target.mTvServiceFinish = Utils.findRequiredViewAsType(source, R.id.tv_service_finish, "field 'mTvServiceFinish'", TextView.class);
    // This is the same back-button id that ApplyServiceActivity_ViewBinding wires to onClick, but
    // this binding attaches no click handler to it.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'mIvBack'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.uiContainer = null;
    target.mLoadStateView = null;
    target.mRecyclerView = null;
    target.mToolbarState1 = null;
    target.mTvServiceFinish = null;
    target.mIvBack = null;

    // Detaching the listener drops its reference to target, which the anonymous class captured as
    // a final parameter.
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;

    this.target = null;
  }
}
