/*
 * Binds ChooseBuildingActivity's fields to views found under a source view by id. Clicks on six of
 * those views go to the target's back, choseCity, changeMutilChoiceType, saveSelectedList,
 * cancelMutilChoiceType and reload methods. Each clickable view is looked up, cast to its field
 * type, stored in a private field and given a debouncing listener. Views without click handling
 * are fetched directly with their type. unbind() nulls the target's nine view fields, detaches the
 * six listeners through the stored references and drops the target, so a second call throws.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

public class ChooseBuildingActivity_ViewBinding<T extends ChooseBuildingActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to each clickable view let unbind() remove their listeners after the
   * target's fields have been cleared.
   */
  private View btnBackView;

  private View tvTitleView;

  private View btnMoreView;

  private View btnConfirmView;

  private View btnCancelView;

  private View loadStateView;

  @UiThread
  public ChooseBuildingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view, and each value is copied into its own field
    // before the local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back_personal_activity_home1, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btn_back_personal_activity_home1, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The title text view is clickable too; its clicks call choseCity on the target.
    view = Utils.findRequiredView(source, R.id.tv_title_home_activity_home1, "field 'tvTitle' and method 'choseCity'");
    target.tvTitle = Utils.castView(view, R.id.tv_title_home_activity_home1, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseCity();
      }
    });
    // The dropdown button and the container get no click handling, so no reference to them is kept
    // here.
    target.btnDropDown = Utils.findRequiredViewAsType(source, R.id.btn_dropdown_activity_home1, "field 'btnDropDown'", Button.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more_activity_home1, "field 'btnMore' and method 'changeMutilChoiceType'");
    target.btnMore = Utils.castView(view, R.id.btn_more_activity_home1, "field 'btnMore'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMutilChoiceType();
      }
    });
    // The save-button id is bound to the btnConfirm field and to the saveSelectedList method.
    view = Utils.findRequiredView(source, R.id.btn_save_activity_home1, "field 'btnConfirm' and method 'saveSelectedList'");
    target.btnConfirm = Utils.castView(view, R.id.btn_save_activity_home1, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSelectedList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_activity_home1, "field 'btnCancel' and method 'cancelMutilChoiceType'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel_activity_home1, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelMutilChoiceType();
      }
    });
    // The loading-status view doubles as a retry control, and its clicks call reload().
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycyle_activity_choose_building, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() can run only once, because the target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.btnDropDown = null;
    target.mUiContainer = null;
    target.btnMore = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.mLoadStateView = null;
    target.mRecyclerView = null;

    // Listeners are detached through the stored views, because the target's fields were nulled
    // above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    loadStateView.setOnClickListener(null);
    loadStateView = null;

    this.target = null;
  }
}
