/*
 * Assigns the type picker's back image, title, load-state view and RecyclerView to the target's
 * fields from the given root. Clicks on the back image go to target.back through a debouncing
 * listener. unbind reverses every assignment and removes the listener; it works once, after which
 * target is null.
 */
package com.evritor.community.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

/**
 * Binds the type picker's views to its fields and the back click, and clears them again on
 * unbind.
 */
public class SelectComplainTypeActivity_ViewBinding<T extends SelectComplainTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so unbind can remove its listener after the target's field has been
   * cleared.
   */
  private View view2131755038;

  @UiThread
  public SelectComplainTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the root lacks this view; the message names the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mRecyclerview = null;

    view2131755038.setOnClickListener(null);
    view2131755038 = null;

    this.target = null;
  }
}
