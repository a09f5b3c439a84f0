/*
 * Connects a CodeSubmitActivity's title-bar views to its fields when constructed, and releases
 * them on unbind. A click on the back image goes to the target's onClick through a debouncing
 * listener. The constructor must run on the UI thread with a root view that holds both ids, and
 * unbind works only once.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

/**
 * Binds the title bar of a CodeSubmitActivity, with the back click.
 */
public class CodeSubmitActivity_ViewBinding<T extends CodeSubmitActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's field has
   * been nulled.
   */
  private View mImgBackActionBarTopView;

  @UiThread
  public CodeSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    mImgBackActionBarTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;

    mImgBackActionBarTopView.setOnClickListener(null);
    mImgBackActionBarTopView = null;

    this.target = null;
  }
}
