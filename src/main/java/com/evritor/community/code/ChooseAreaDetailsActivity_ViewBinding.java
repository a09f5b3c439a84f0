/*
 * Connects three views of a ChooseAreaDetailsActivity to its fields when created and clears them
 * on unbind. findRequiredViewAsType throws when an id is missing from the layout or has another
 * view type, so a mismatched layout fails at bind time rather than later.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

/**
 * Binds the list container, the loading state and the back button of a ChooseAreaDetailsActivity.
 */
public class ChooseAreaDetailsActivity_ViewBinding<T extends ChooseAreaDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseAreaDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUiContainer = null;
    target.mLoadStateView = null;
    target.btnBack = null;

    this.target = null;
  }
}
