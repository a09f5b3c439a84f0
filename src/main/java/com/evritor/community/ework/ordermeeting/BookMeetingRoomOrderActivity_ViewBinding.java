/*
 * Wires BookMeetingRoomOrderActivity's view fields to the views in a given layout root and routes
 * taps on five of them to the activity's single onClick(View). The constructor looks up each
 * required view by its R.id, casts it to the field's widget type and stores it on the target.
 * Clickable views also get a debouncing listener and are kept in this object's own View fields.
 * unbind() reverses both steps: it nulls every target field and detaches the five listeners, and
 * it can run only once per binding.
 */
package com.evritor.community.ework.ordermeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

/**
 * T lets the same binding serve the activity or a subclass of it; target is held until unbind()
 * clears it.
 */
public class BookMeetingRoomOrderActivity_ViewBinding<T extends BookMeetingRoomOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps a clickable view so unbind() can remove its listener after the
   * target's own fields are nulled.
   */
  private View view2131755038;

  private View view2131755317;

  private View view2131755321;

  private View view2131755306;

  private View view2131755330;

  @UiThread
  public BookMeetingRoomOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing view fails here
    // at bind time rather than later; castView likewise fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755038 = view;
    // The listener captures target, which is why unbind() must remove it;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the tapped view to the same onClick, so the activity must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mIvPicMeetingRoom = Utils.findRequiredViewAsType(source, R.id.iv_pic_meeting_room, "field 'mIvPicMeetingRoom'", ImageView.class);
    target.mTvNameMeetingRoom = Utils.findRequiredViewAsType(source, R.id.tv_name_meeting_room, "field 'mTvNameMeetingRoom'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'mTvHours'", TextView.class);
    target.mTvMoneyReservation = Utils.findRequiredViewAsType(source, R.id.tv_money_reservation, "field 'mTvMoneyReservation'", TextView.class);
    target.mTvSelectInvoice = Utils.findRequiredViewAsType(source, R.id.tv_select_invoice, "field 'mTvSelectInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_invoice, "field 'mRlSelectInvoice' and method 'onClick'");
    target.mRlSelectInvoice = Utils.castView(view, R.id.rl_select_invoice, "field 'mRlSelectInvoice'", RelativeLayout.class);
    view2131755317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditText fields and the other input widgets get no listener; only the RelativeLayout row
    // around mEtSignInPersonName is clickable.
    target.mEtSignInPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'mEtSignInPersonName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_person_name, "field 'mRlSignInPersonName' and method 'onClick'");
    target.mRlSignInPersonName = Utils.castView(view, R.id.rl_person_name, "field 'mRlSignInPersonName'", RelativeLayout.class);
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSignInPersonalPhone = Utils.findRequiredViewAsType(source, R.id.et_personal_phone, "field 'mEtSignInPersonalPhone'", EditText.class);
    target.mEtReservaionExtraDemand = Utils.findRequiredViewAsType(source, R.id.et_reservaion_extra_demand, "field 'mEtReservaionExtraDemand'", EditText.class);
    target.mCbKonwAgreement = Utils.findRequiredViewAsType(source, R.id.cb_konw_agreement, "field 'mCbKonwAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAggrement' and method 'onClick'");
    target.mTvAggrement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAggrement'", TextView.class);
    view2131755306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'mTvTotleMoney'", TextView.class);
    // The confirm button is the last view bound; once the constructor returns, every field that
    // unbind() clears is non-null.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131755330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mIvPicMeetingRoom = null;
    target.mTvNameMeetingRoom = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvHours = null;
    target.mTvMoneyReservation = null;
    target.mTvSelectInvoice = null;
    target.mRlSelectInvoice = null;
    target.mEtSignInPersonName = null;
    target.mRlSignInPersonName = null;
    target.mEtSignInPersonalPhone = null;
    target.mEtReservaionExtraDemand = null;
    target.mCbKonwAgreement = null;
    target.mTvAggrement = null;
    target.mTvTotleMoney = null;
    target.mBtnConfirm = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold the
    // anonymous listeners and, through them, the target.
    view2131755038.setOnClickListener(null);
    view2131755038 = null;
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
    view2131755330.setOnClickListener(null);
    view2131755330 = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
