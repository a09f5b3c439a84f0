/*
 * Binds FoodFragment's title, cart icon and cart-count badge into its fields, and routes clicks on
 * the cart icon to checkTrolley. unbind nulls the three fields, detaches the icon's listener and
 * clears target, throwing if it is called again.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

public class FoodFragment_ViewBinding<T extends FoodFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the cart icon's listener.
   */
  private View imgShoppingTrolleyView;

  @UiThread
  public FoodFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley' and method 'checkTrolley'");
    target.imgShoppingTrolley = Utils.castView(view, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley'", ImageView.class);
    imgShoppingTrolleyView = view;
    // A click first passes this listener's debounce, then checkTrolley applies its own fast
    // double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkTrolley();
      }
    });
    target.tvShoppingTrolleyNum = Utils.findRequiredViewAsType(source, R.id.tv_number_trolley_action_bar_top, "field 'tvShoppingTrolleyNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgShoppingTrolley = null;
    target.tvShoppingTrolleyNum = null;

    imgShoppingTrolleyView.setOnClickListener(null);
    imgShoppingTrolleyView = null;

    this.target = null;
  }
}
