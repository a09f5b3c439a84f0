/*
 * Assigns the activity's annotated view fields from the layout, wires clicks on the get-code
 * control to getAuth, and clears all of it again on unbind. The constructor looks up each view by
 * id and fails with the quoted field description if a view is missing or has the wrong type. The
 * get-code view is also kept in mGetAuthCodeView so unbind can detach its listener.
 */
package com.evritor.community.cardpack;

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

public class BindOneCardActivity_ViewBinding<T extends BindOneCardActivity> implements Unbinder {
  protected T target;

  private View mGetAuthCodeView;

  @UiThread
  public BindOneCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLlOnlyOneCard = Utils.findRequiredViewAsType(source, R.id.ll_only_one_card, "field 'mLlOnlyOneCard'", LinearLayout.class);
    target.mEnterNumber = Utils.findRequiredViewAsType(source, R.id.enter_bind_phone_number, "field 'mEnterNumber'", EditText.class);
    target.mEnterAuthCode = Utils.findRequiredViewAsType(source, R.id.enter_auth_code, "field 'mEnterAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getauth_fragment_input_phone, "field 'mGetAuthCode' and method 'getAuth'");
    target.mGetAuthCode = Utils.castView(view, R.id.btn_getauth_fragment_input_phone, "field 'mGetAuthCode'", TextView.class);
    mGetAuthCodeView = view;
    // ButterKnife's debouncing listener forwards a click to getAuth through doClick and ignores
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAuth();
      }
    });
    target.mBtnCommitBindNumber = Utils.findRequiredViewAsType(source, R.id.btn_commit_bind_number, "field 'mBtnCommitBindNumber'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works once; target is nulled at the end, so a second call throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.mLlOnlyOneCard = null;
    target.mEnterNumber = null;
    target.mEnterAuthCode = null;
    target.mGetAuthCode = null;
    target.mBtnCommitBindNumber = null;

    // The stored view is used here because the target's mGetAuthCode field has just been set to
    // null.
    mGetAuthCodeView.setOnClickListener(null);
    mGetAuthCodeView = null;

    this.target = null;
  }
}
