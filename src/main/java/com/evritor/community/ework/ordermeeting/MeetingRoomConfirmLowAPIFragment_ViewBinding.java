/*
 * Connects the low-API confirm box's views to a MeetingRoomConfirmLowAPIFragment and routes clicks
 * on both buttons to its onClick(View). The constructor looks up each view in source. It fails on
 * any view that is missing or of the wrong type. It keeps both buttons so that unbind can detach
 * their listeners. unbind must run once only, and after it the target holds no views.
 */
package com.evritor.community.ework.ordermeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds MeetingRoomConfirmLowAPIFragment; confirm and dismiss both go to onClick(View).
 */
public class MeetingRoomConfirmLowAPIFragment_ViewBinding<T extends MeetingRoomConfirmLowAPIFragment> implements Unbinder {
  protected T target;

  /**
   * The dismiss button, kept only so that unbind can clear its click listener.
   */
  private View view2131756300;

  private View view2131756301;

  @UiThread
  public MeetingRoomConfirmLowAPIFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvMeetingRoom = Utils.findRequiredViewAsType(source, R.id.iv_meeting_room, "field 'mIvMeetingRoom'", RoundedImageView.class);
    target.mTvNameMeetingRoom = Utils.findRequiredViewAsType(source, R.id.tv_name_meeting_room, "field 'mTvNameMeetingRoom'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'mBtnDismiss' and method 'onClick'");
    target.mBtnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'mBtnDismiss'", Button.class);
    view2131756300 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131756301 = view;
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvMeetingRoom = null;
    target.mTvNameMeetingRoom = null;
    target.mTvPrice = null;
    target.mBtnDismiss = null;
    target.mBtnConfirm = null;

    // Clearing the listeners drops the anonymous listeners' hold on target, so the buttons no
    // longer keep the fragment reachable.
    view2131756300.setOnClickListener(null);
    view2131756300 = null;
    view2131756301.setOnClickListener(null);
    view2131756301 = null;

    this.target = null;
  }
}
