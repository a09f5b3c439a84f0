/*
 * Binds the four view fields of RegisterActivity1 by id and sends clicks on the back button to
 * back() through a debouncing listener. unbind reverses this: it nulls the fields and detaches
 * that listener, and a second call throws.
 */
package com.evritor.community.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

public class RegisterActivity1_ViewBinding<T extends RegisterActivity1> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button view so unbind can remove its click listener.
   */
  private View view2131755038;

  @UiThread
  public RegisterActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", LinearLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_bg_activity_register, "field 'ivBackground'", ImageView.class);
    // One lookup serves both the imgBack field and the click binding; castView then checks it is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_register1, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.uiContainer = null;
    target.ivBackground = null;
    target.imgBack = null;
    target.viewpager = null;

    view2131755038.setOnClickListener(null);
    view2131755038 = null;

    this.target = null;
  }
}
