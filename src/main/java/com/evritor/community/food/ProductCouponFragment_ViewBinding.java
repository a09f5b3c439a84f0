/*
 * Butter Knife binding for ProductCouponFragment. The constructor looks up the recycler view, the
 * complete button and the spinner in the fragment's root view and stores them in the target's
 * fields, and unbind clears them again. The button's view is also kept here so that unbind can
 * take its click listener off.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds the coupon sheet's list, spinner and complete button; the button calls onClick.
 */
public class ProductCouponFragment_ViewBinding<T extends ProductCouponFragment> implements Unbinder {
  protected T target;

  private View completeView;

  @UiThread
  public ProductCouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // The message names both the field and the onClick method, since this one view feeds both;
    // findRequiredView throws with it if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    completeView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has passed on, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mBtnComplete = null;
    target.spinKitView = null;

    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
