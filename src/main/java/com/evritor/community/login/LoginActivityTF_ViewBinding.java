/*
 * Binds the LoginActivityTF layout to the activity. Each required view is looked up by id and cast
 * to its field type. Four views get debounced click listeners that call the activity's login,
 * forgetPassword, regist and changeConfig methods. Those clicked views are also kept here so
 * unbind can detach their listeners.
 */
package com.evritor.community.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

public class LoginActivityTF_ViewBinding<T extends LoginActivityTF> implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind.
   */
  protected T target;

  private View btnLoginView;

  private View forgetPasswordView;

  private View registView;

  private View changeConfigView;

  @UiThread
  public LoginActivityTF_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'uiContainer'");
    target.uiContainer = Utils.castView(view, R.id.layout_ui_container, "field 'uiContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_account_activity_login, "field 'edAccount'");
    target.edAccount = Utils.castView(view, R.id.ed_account_activity_login, "field 'edAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_password_activity_login, "field 'edPassword'");
    target.edPassword = Utils.castView(view, R.id.ed_password_activity_login, "field 'edPassword'", EditText.class);
    // The login button is both a field and a click target, so one lookup fills btnLogin and
    // btnLoginView.
    view = Utils.findRequiredView(source, R.id.btn_login_activity_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_activity_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // The forget-password, register and config views have listeners but no activity fields, so
    // only the local references are kept.
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd_activity_login, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist_activity_guide1, "method 'regist'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_config, "method 'changeConfig'");
    changeConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeConfig();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // unbind works once: it nulls the activity's view fields, detaches the four listeners and
    // clears target. A second call finds target null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.edAccount = null;
    target.edPassword = null;
    target.btnLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registView.setOnClickListener(null);
    registView = null;
    changeConfigView.setOnClickListener(null);
    changeConfigView = null;

    this.target = null;
  }
}
