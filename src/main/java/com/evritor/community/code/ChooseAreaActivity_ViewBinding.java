/*
 * Connects a ChooseAreaActivity's view fields to views found under a source view and sends clicks
 * on the loading-status view to the activity's reload(). The constructor looks up each required
 * view by id and assigns it to the target. It keeps the clickable view in its own field so
 * unbind() can detach the listener later. unbind() clears every reference and works only once.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

public class ChooseAreaActivity_ViewBinding<T extends ChooseAreaActivity> implements Unbinder {
  protected T target;

  private View loadStateView;

  @UiThread
  public ChooseAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.btnDropDown = Utils.findRequiredViewAsType(source, R.id.btn_dropdown_activity_home1, "field 'btnDropDown'", Button.class);
    View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadStateView = view;
    // The click goes through ButterKnife's debouncing listener, which drops repeat clicks fired in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDropDown = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;

    // The listener is removed through the stored view because the target's own field was cleared
    // just above.
    loadStateView.setOnClickListener(null);
    loadStateView = null;

    this.target = null;
  }
}
