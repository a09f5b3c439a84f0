/*
 * Connects the login activity's fields and click handlers to the views of a given root view. The
 * constructor looks up each required view, casts it into the target's field, and attaches a
 * debouncing click listener that calls back, login, forgetPassword or changeConfig. unbind undoes
 * this in reverse: it clears the fields, detaches the listeners and drops the target, so a second
 * unbind fails.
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
import com.evritor.community.view.headpic.CircularImage;

public class LoginActivityNew_ViewBinding<T extends LoginActivityNew> implements Unbinder {
  protected T target;

  /**
   * The four view fields keep the clickable views so that unbind can detach their listeners. Two
   * of these views have no field on the target.
   */
  private View imgBackActionBarTopView;

  private View btnLoginActivityLoginView;

  private View tvForgetpwdActivityLoginView;

  private View tvChangeConfigView;

  /**
   * Each lookup fails with an error naming the field or method when the view id is missing or of
   * the wrong type. So the layout must contain all eight views.
   */
  @UiThread
  public LoginActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", LinearLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_bg_activity_login, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'back'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    imgBackActionBarTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head_activity_login, "field 'civHead'", CircularImage.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account_activity_login, "field 'edAccount'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password_activity_login, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_activity_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_activity_login, "field 'btnLogin'", Button.class);
    btnLoginActivityLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd_activity_login, "method 'forgetPassword'");
    tvForgetpwdActivityLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_config, "method 'changeConfig'");
    tvChangeConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeConfig();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target of null means unbind already ran, so a repeated call throws instead of detaching
    // the listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.ivBackground = null;
    target.mImgBackActionBarTop = null;
    target.civHead = null;
    target.edAccount = null;
    target.edPassword = null;
    target.btnLogin = null;
    target.mTvTitleActionBarTop = null;

    imgBackActionBarTopView.setOnClickListener(null);
    imgBackActionBarTopView = null;
    btnLoginActivityLoginView.setOnClickListener(null);
    btnLoginActivityLoginView = null;
    tvForgetpwdActivityLoginView.setOnClickListener(null);
    tvForgetpwdActivityLoginView = null;
    tvChangeConfigView.setOnClickListener(null);
    tvChangeConfigView = null;

    this.target = null;
  }
}
