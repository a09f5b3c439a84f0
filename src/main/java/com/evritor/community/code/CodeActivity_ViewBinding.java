/*
 * Connects five views of a CodeActivity to its fields and routes clicks on the reload button to
 * target.reload(). Each lookup throws if the id is missing or the view has another type. unbind
 * nulls the fields, removes the click listener and drops the target, so the binding can be cleared
 * only once.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

/**
 * Binds the counter, loading state, form container and picture progress bars of a CodeActivity,
 * with the reload click.
 */
public class CodeActivity_ViewBinding<T extends CodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, which holds the target.
   */
  private View btnReloadView;

  @UiThread
  public CodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_counter_cause, "field 'tvCount'", TextView.class);
    target.layoutLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'layoutLoadingStatus'", LoadStateView.class);
    target.layoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'layoutUiContainer'", ScrollView.class);
    target.pbIdentity = Utils.findRequiredViewAsType(source, R.id.progressBar_identity, "field 'pbIdentity'", ProgressBar.class);
    target.pbWorkcard = Utils.findRequiredViewAsType(source, R.id.progressBar_workcard, "field 'pbWorkcard'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'reload'");
    btnReloadView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // call reload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCount = null;
    target.layoutLoadingStatus = null;
    target.layoutUiContainer = null;
    target.pbIdentity = null;
    target.pbWorkcard = null;

    // The listener is removed before the reference is cleared so the view no longer keeps the
    // target reachable.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;

    this.target = null;
  }
}
