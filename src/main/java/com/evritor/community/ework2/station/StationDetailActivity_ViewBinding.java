/*
 * Connects a station-detail activity to its layout: the constructor looks up seventeen views by
 * resource id, casts each to its field's type and stores it in the target's fields. Six of those
 * views also get a click listener that forwards to the target's single onClick(View), so that
 * method must tell the clicks apart by the view it receives. unbind reverses this: it clears every
 * field, detaches the six listeners and drops the target. Bind once after the layout exists and
 * unbind once when the views go away.
 */
package com.evritor.community.ework2.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;

/**
 * The type parameter lets a subclass of StationDetailActivity be bound with the same field
 * assignments.
 */
public class StationDetailActivity_ViewBinding<T extends StationDetailActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Each numbered view field holds one clickable view so that unbind can remove its listener
   * without looking it up again.
   */
  private View view2131755038;

  private View view2131756250;

  private View view2131756252;

  private View view2131756255;

  private View view2131756256;

  private View view2131755045;

  @UiThread
  public StationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up as plain View first because the same reference is needed for
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755038 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap on back or book
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no reference is kept for
    // unbind.
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'mSliderLayout'", SliderLayout.class);
    target.mTvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'mTvStationName'", TextView.class);
    target.mTvStationRemainNumber = Utils.findRequiredViewAsType(source, R.id.tv_station_remain_number, "field 'mTvStationRemainNumber'", TextView.class);
    target.mTvBookDate = Utils.findRequiredViewAsType(source, R.id.tv_book_date, "field 'mTvBookDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delte_station, "field 'mTvDelteStation' and method 'onClick'");
    target.mTvDelteStation = Utils.castView(view, R.id.tv_delte_station, "field 'mTvDelteStation'", TextView.class);
    view2131756250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtStationBookNumber = Utils.findRequiredViewAsType(source, R.id.et_station_book_number, "field 'mEtStationBookNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_station, "field 'mTvAddStation' and method 'onClick'");
    target.mTvAddStation = Utils.castView(view, R.id.tv_add_station, "field 'mTvAddStation'", TextView.class);
    view2131756252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mTvOpenTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'mRlMoreDetail' and method 'onClick'");
    target.mRlMoreDetail = Utils.castView(view, R.id.rl_more, "field 'mRlMoreDetail'", RelativeLayout.class);
    view2131756255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProvide = Utils.findRequiredViewAsType(source, R.id.tv_provide, "field 'mTvProvide'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_book_now, "field 'mTvBookNow' and method 'onClick'");
    target.mTvBookNow = Utils.castView(view, R.id.tv_book_now, "field 'mTvBookNow'", TextView.class);
    view2131756256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
    // The loading-status view is clickable too, so a tap on it also reaches onClick(View).
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    view2131755045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overrides must call this super method so that the fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after they are gone.
    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mSliderLayout = null;
    target.mTvStationName = null;
    target.mTvStationRemainNumber = null;
    target.mTvBookDate = null;
    target.mTvDelteStation = null;
    target.mEtStationBookNumber = null;
    target.mTvAddStation = null;
    target.mTvAddress = null;
    target.mTvOpenTime = null;
    target.mRlMoreDetail = null;
    target.mTvProvide = null;
    target.mTvPrice = null;
    target.mTvBookNow = null;
    target.mLayoutUiContainer = null;
    target.mLayoutLoadingStatus = null;

    // Removing each listener breaks the reference from the view back to the target through the
    // anonymous listener.
    view2131755038.setOnClickListener(null);
    view2131755038 = null;
    view2131756250.setOnClickListener(null);
    view2131756250 = null;
    view2131756252.setOnClickListener(null);
    view2131756252 = null;
    view2131756255.setOnClickListener(null);
    view2131756255 = null;
    view2131756256.setOnClickListener(null);
    view2131756256 = null;
    view2131755045.setOnClickListener(null);
    view2131755045 = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
