/*
 * Looks up four views in a fragment's layout by resource id, checks their types, stores them in
 * the fragment's fields, and later clears them. The constructor fills every field from the given
 * root view. unbind nulls those fields and drops the target, so the fragment no longer holds the
 * views. Each instance supports one unbind; a second call throws.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

public class HomeFragmentNew_ViewBinding<T extends HomeFragmentNew> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentNew_ViewBinding(T target, View source) {
    this.target = target;

    // The search field is bound as an EditText. If the layout has no view with this id, or it is
    // another type, the lookup fails.
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", EditText.class);
    target.btnChangeProject = Utils.findRequiredViewAsType(source, R.id.btn_change_project, "field 'btnChangeProject'", Button.class);
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call is rejected rather than
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Nulling the fields lets the views be garbage-collected while the fragment object itself may
    // still be alive.
    target.btn_search = null;
    target.btnChangeProject = null;
    target.uiContainer = null;
    target.mLoadStateView = null;

    this.target = null;
  }
}
