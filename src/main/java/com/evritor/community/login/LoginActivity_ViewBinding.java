/*
 * Binds the LoginActivity layout to the activity. Five views are looked up by id and cast into the
 * activity's fields, and four views get debounced click listeners. The back image passes the
 * clicked view to onClick(View), the two clear icons call clearUserName and clearPassWord, and the
 * config text calls changeConfig. Views with listeners are kept here so unbind can detach them.
 */
package com.evritor.community.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind.
   */
  protected T target;

  private View imgBackView;

  private View clearUserNameView;

  private View clearPasswordView;

  private View changeConfigView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image is both field and click target; onClick receives that same view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the login button are bound as fields only. No listener is set on them here, so
    // no reference to either is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'");
    target.mTvTitleActionBarTop = Utils.castView(view, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_user_name_activity_login, "field 'ivClearUserName' and method 'clearUserName'");
    target.ivClearUserName = Utils.castView(view, R.id.iv_clear_user_name_activity_login, "field 'ivClearUserName'", ImageView.class);
    clearUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password_activity_login, "field 'ivClearPassword' and method 'clearPassWord'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_clear_password_activity_login, "field 'ivClearPassword'", ImageView.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPassWord();
      }
    });
    // tv_change_config has a listener but no field in the activity.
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
    // unbind works once: it nulls the five view fields, detaches the four listeners and clears
    // target. A second call finds target null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.btnLogin = null;
    target.ivClearUserName = null;
    target.ivClearPassword = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    clearUserNameView.setOnClickListener(null);
    clearUserNameView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    changeConfigView.setOnClickListener(null);
    changeConfigView = null;

    this.target = null;
  }
}
