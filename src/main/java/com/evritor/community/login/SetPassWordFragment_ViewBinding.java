/*
 * Binds the two password fields and the submit button of SetPassWordFragment's layout to that
 * fragment's fields, and sends clicks on the button to checkPassword. The constructor throws if
 * any required id is missing or has the wrong type. unbind clears the fields and the listener and
 * may be called only once.
 */
package com.evritor.community.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class SetPassWordFragment_ViewBinding<T extends SetPassWordFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener after the target's btnRegister field has been
   * cleared.
   */
  private View btnRegisterView;

  @UiThread
  public SetPassWordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password_fragment_register_input_pass_word, "field 'edPassword'", MaterialEditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password_fragment_register_input_pass_word, "field 'edConfirmPassword'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_fragment_register_input_pass_word, "field 'btnRegister' and method 'checkPassword'");
    target.btnRegister = Utils.castView(view, R.id.btn_register_fragment_register_input_pass_word, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // Repeat clicks that arrive before the debouncing listener re-enables itself are dropped, so
    // one quick double tap runs checkPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here; SetPassWordFragment guards its call with a null check on its
    // Unbinder field, not on this state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPassword = null;
    target.edConfirmPassword = null;
    target.btnRegister = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
