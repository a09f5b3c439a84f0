/*
 * Binds the views of RegisterActivityNew's layout to fields of that activity and sends clicks on
 * four of them to its back, getAuth, checkPassword and checkAgreement methods. The constructor
 * looks up each view by id in source, casts it to the field's type and stores it. It then attaches
 * a debouncing click listener where a method is bound. The four clickable views are also kept in
 * private fields so unbind can detach their listeners after it nulls every target field. The
 * binding can be released only once.
 */
package com.evritor.community.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

public class RegisterActivityNew_ViewBinding<T extends RegisterActivityNew> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released, and a later
   * unbind then throws.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still reach this view and clear its listener
   * after imgBack is set to null.
   */
  private View imgBackView;

  private View btnGetauthView;

  private View changePwdView;

  private View tvAgreementView;

  @UiThread
  public RegisterActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if source lacks the id or the
    // view has another type, so the layout must contain every id bound here.
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", LinearLayout.class);
    // Looked up once as a plain View and then cast for the field, so the field and the click
    // listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mIdAgreement = Utils.findRequiredViewAsType(source, R.id.id_agreement, "field 'mIdAgreement'", LinearLayout.class);
    target.edInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_input_phone_number_fragment_input_phone, "field 'edInputPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getauth_fragment_input_phone, "field 'btnGetauth' and method 'getAuth'");
    target.btnGetauth = Utils.castView(view, R.id.btn_getauth_fragment_input_phone, "field 'btnGetauth'", TextView.class);
    btnGetauthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAuth();
      }
    });
    target.mEnterAuthCode = Utils.findRequiredViewAsType(source, R.id.enter_auth_code, "field 'mEnterAuthCode'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.btn_register_fragment_register_set_user, "field 'commit'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_register_fragment_register_input_pass_word, "field 'changePwd' and method 'checkPassword'");
    target.changePwd = Utils.castView(view, R.id.btn_register_fragment_register_input_pass_word, "field 'changePwd'", Button.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPassword();
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password_fragment_register_set_user, "field 'edPassword'", EditText.class);
    target.edConfirm = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password_fragment_register_set_user, "field 'edConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement_fragment_register_set_user, "field 'tvAgreement' and method 'checkAgreement'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement_fragment_register_set_user, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.imgBack = null;
    target.mTvTitleActionBarTop = null;
    target.mIdAgreement = null;
    target.edInputPhoneNumber = null;
    target.btnGetauth = null;
    target.mEnterAuthCode = null;
    target.commit = null;
    target.changePwd = null;
    target.edPassword = null;
    target.edConfirm = null;
    target.tvAgreement = null;

    // Each listener is removed before the view reference is dropped, so the views no longer hold
    // callbacks into the target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnGetauthView.setOnClickListener(null);
    btnGetauthView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    this.target = null;
  }
}
