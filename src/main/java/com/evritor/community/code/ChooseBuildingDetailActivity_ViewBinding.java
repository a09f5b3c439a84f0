/*
 * Binds ChooseBuildingDetailActivity's back image, title, save text and recycler view from a
 * source view. Back-image clicks go to back() and save-text clicks go to save(), both through
 * debouncing listeners. The two clickable views are also kept in private fields, so unbind() can
 * detach their listeners after clearing the target's fields. unbind() then drops the target, so a
 * second call throws.
 */
package com.evritor.community.code;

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

public class ChooseBuildingDetailActivity_ViewBinding<T extends ChooseBuildingDetailActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View tvSaveView;

  @UiThread
  public ChooseBuildingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    // This listener is what calls save(); save() returns without effect while the adapter's
    // selection is empty.
    view = Utils.findRequiredView(source, R.id.tv_save_action_bar_top, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save_action_bar_top, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.mRecycyle = Utils.findRequiredViewAsType(source, R.id.recycyle_activity_choose_building_detail, "field 'mRecycyle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind(), so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.mRecycyle = null;

    // The stored views are used because target.imgBack and target.tvSave are already null at this
    // point.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
