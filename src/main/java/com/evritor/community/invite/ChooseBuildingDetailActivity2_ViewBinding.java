/*
 * Binds the four views of ChooseBuildingDetailActivity2 and sends taps on the back image to back
 * and on the save text to save through debounced listeners. unbind nulls the activity's fields,
 * removes the two listeners through the private copies and clears target, so calling it again
 * throws.
 */
package com.evritor.community.invite;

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

public class ChooseBuildingDetailActivity2_ViewBinding<T extends ChooseBuildingDetailActivity2> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View tvSaveView;

  /**
   * Each id must be present in source with the declared class, or the lookup throws naming the
   * quoted field. tvTitle and mRecycyle are stored without listeners.
   */
  @UiThread
  public ChooseBuildingDetailActivity2_ViewBinding(final T target, View source) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.mRecycyle = null;

    // The private copies are used here because the activity's imgBack and tvSave were already
    // nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
