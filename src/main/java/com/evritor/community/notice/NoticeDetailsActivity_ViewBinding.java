/*
 * Binds NoticeDetailsActivity's annotated fields to views found in a source view. The constructor
 * takes the loading status view, casts it to LoadStateView and routes debounced clicks on it to
 * reload(), and it also takes the ScrollView. unbind() nulls both fields, removes the click
 * listener and drops the target. A second call to unbind() throws IllegalStateException.
 */
package com.evritor.community.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

public class NoticeDetailsActivity_ViewBinding<T extends NoticeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The status view is kept here so that unbind() can detach its click listener.
   */
  private View view2131755045;

  @UiThread
  public NoticeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, for the message raised if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.id_sview_activity_notice_detail, "field 'mScrollView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mScrollView = null;

    view2131755045.setOnClickListener(null);
    view2131755045 = null;

    this.target = null;
  }
}
