/*
 * Binds MapGuidanceActivity's title-bar views and map view. Clicks on the back image and on the
 * navigation text both go to its single onClick(View), which tells them apart by id. The two
 * clickable views are kept in fields so unbind can clear their listeners; unbind also nulls the
 * bound fields and throws if it is called a second time.
 */
package com.evritor.community.ework2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.baidu.mapapi.map.MapView;

public class MapGuidanceActivity_ViewBinding<T extends MapGuidanceActivity> implements Unbinder {
  protected T target;

  private View view2131755085;

  private View view2131755038;

  @UiThread
  public MapGuidanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener for this view.
    view = Utils.findRequiredView(source, R.id.tv_save_action_bar_top, "field 'mTvSaveActionBarTop' and method 'onClick'");
    target.mTvSaveActionBarTop = Utils.castView(view, R.id.tv_save_action_bar_top, "field 'mTvSaveActionBarTop'", TextView.class);
    view2131755085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the map are bound only as fields, with no click listener.
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mMapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapview'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSaveActionBarTop = null;
    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mMapview = null;

    // Listeners are removed before the held views are dropped, so the views stop calling into the
    // activity.
    view2131755085.setOnClickListener(null);
    view2131755085 = null;
    view2131755038.setOnClickListener(null);
    view2131755038 = null;

    // Cleared last, so a later unbind call fails the null check.
    this.target = null;
  }
}
