/*
 * Binds MeetingRoomAgreementActivity's three view fields from a layout root and routes taps on the
 * back icon to its no-argument onClick(). The constructor fails fast if any view is missing or has
 * the wrong type. unbind() nulls the fields and removes the one listener, and it throws if called
 * twice.
 */
package com.evritor.community.ework.ordermeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

public class MeetingRoomAgreementActivity_ViewBinding<T extends MeetingRoomAgreementActivity> implements Unbinder {
  protected T target;

  private View view2131755038;

  @UiThread
  public MeetingRoomAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is ignored because the target's onClick takes no arguments.
        target.onClick();
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mTvAgreement = null;

    // Removing the listener drops its captured reference to the target before the view itself is
    // released.
    view2131755038.setOnClickListener(null);
    view2131755038 = null;

    this.target = null;
  }
}
