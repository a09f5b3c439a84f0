/*
 * Connects a ChangePhoneActivity to its inflated layout. The constructor looks up each required
 * view under the source view and stores it in the activity's field. Debounced click listeners
 * forward taps on the back image and the two buttons to back, checkAndGetAuthCode and bindPhone.
 * Those three clickable views are also kept in this object so that unbind can detach their
 * listeners. unbind may run only once; it clears the activity's view fields, the listeners and the
 * target.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  /**
   * The activity being filled. It becomes null once unbind has run, which is how a second unbind
   * is detected.
   */
  protected T target;

  private View view2131755038;

  private View view2131755364;

  private View view2131755365;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it. castView then checks the type, so a layout that drops or retypes this view fails
    // here rather than later inside the activity.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755038 = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has handled
    // the re-enable message posted by the previous click, so a fast double tap calls back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_getauth_activity_change_phone, "field 'btnGetAuthCode' and method 'checkAndGetAuthCode'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_getauth_activity_change_phone, "field 'btnGetAuthCode'", Button.class);
    view2131755364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAndGetAuthCode();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_activity_change_phone, "field 'etPhone'", EditText.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode_activity_change_phone, "field 'etAuthcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_activity_change_phone, "field 'btnConfirm' and method 'bindPhone'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm_activity_change_phone, "field 'btnConfirm'", Button.class);
    view2131755365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.btnGetAuthCode = null;
    target.etPhone = null;
    target.etAuthcode = null;
    target.btnConfirm = null;

    // Each listener holds the activity through the constructor's final parameter. Removing the
    // listeners lets the activity be collected even if the views outlive it.
    view2131755038.setOnClickListener(null);
    view2131755038 = null;
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;

    this.target = null;
  }
}
