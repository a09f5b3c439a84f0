/*
 * Connects EWorkActivity's view fields and click methods to the views inside a source view, and
 * later undoes that connection. The constructor looks up each required view by resource id and
 * casts it to the field's type. For clickable views it installs a DebouncingOnClickListener that
 * calls a method on the target. Each clickable view is also kept in a private field, so unbind can
 * detach its listener. unbind must follow the constructor and may run only once; a second call
 * throws IllegalStateException.
 */
package com.evritor.community.ework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class EWorkActivity_ViewBinding<T extends EWorkActivity> implements Unbinder {
  protected T target;

  /**
   * The six view fields below hold the clickable views. Each pairs with one listener set in the
   * constructor and is read back only by unbind.
   */
  private View view2131755813;

  private View view2131755292;

  private View view2131755639;

  private View view2131755641;

  private View view2131755643;

  private View view2131755647;

  @UiThread
  public EWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted description if the id is
    // absent from source or the view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup of btn_change_project serves two roles: the btn_service field and the click
    // target for service(). Both therefore refer to the same View.
    view = Utils.findRequiredView(source, R.id.btn_change_project, "field 'btn_service' and method 'service'");
    target.btn_service = Utils.castView(view, R.id.btn_change_project, "field 'btn_service'", Button.class);
    view2131755813 = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset has run on the main
    // thread, so a quick double tap calls service() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'container'", PercentRelativeLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_ework, "field 'sliderLayout'", SliderLayout.class);
    // v_pm is kept as a plain View with no cast, so any view type at id_pm is accepted.
    target.v_pm = Utils.findRequiredView(source, R.id.id_pm, "field 'v_pm'");
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    // btn_back and the four order views after it are bound only for clicks; no field on target
    // holds them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_table, "method 'orderTable'");
    view2131755639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderTable();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_meeting_room, "method 'orderMeetingRoom'");
    view2131755641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderMeetingRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_shower_room, "method 'orderShowerRoom'");
    view2131755643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderShowerRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_visit, "method 'orderVisit'");
    view2131755647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderVisit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, and the view fields below would then be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_service = null;
    target.mLoadStateView = null;
    target.container = null;
    target.sliderLayout = null;
    target.v_pm = null;
    target.tv_pm = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the activity reachable.
    view2131755813.setOnClickListener(null);
    view2131755813 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755639.setOnClickListener(null);
    view2131755639 = null;
    view2131755641.setOnClickListener(null);
    view2131755641 = null;
    view2131755643.setOnClickListener(null);
    view2131755643 = null;
    view2131755647.setOnClickListener(null);
    view2131755647 = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
