/*
 * Attaches a ChangeUserNameActivity to its layout. The constructor fills the back image, title,
 * name box, clear image and save button fields. Debounced clicks on the back image, clear image
 * and save button are routed to back, clearText and saveName. The three clicked views are kept
 * here so that unbind, which may run only once, can remove their listeners before dropping the
 * activity.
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

public class ChangeUserNameActivity_ViewBinding<T extends ChangeUserNameActivity> implements Unbinder {
  protected T target;

  private View view2131755038;

  private View view2131755370;

  private View view2131755371;

  @UiThread
  public ChangeUserNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    // etUserName gets no listener here; the activity adds its own text watcher in initEvent.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_activity_change_username, "field 'etUserName'", EditText.class);
    // The view is looked up first and cast second. A missing id or a view of another type throws,
    // with the quoted field and method names in the message.
    view = Utils.findRequiredView(source, R.id.iv_clear_username_activity_change_username, "field 'imgClear' and method 'clearText'");
    target.imgClear = Utils.castView(view, R.id.iv_clear_username_activity_change_username, "field 'imgClear'", ImageView.class);
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_name_activity_change_username, "field 'btnSave' and method 'saveName'");
    target.btnSave = Utils.castView(view, R.id.btn_save_name_activity_change_username, "field 'btnSave'", Button.class);
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.etUserName = null;
    target.imgClear = null;
    target.btnSave = null;

    // Removing the listeners drops their reference to the activity, which the constructor's final
    // parameter captured.
    view2131755038.setOnClickListener(null);
    view2131755038 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755371.setOnClickListener(null);
    view2131755371 = null;

    this.target = null;
  }
}
