/*
 * Connects a ChooseBuildingActivity2 to its layout and stores eight views in activity fields.
 * Debounced listeners route clicks on five of them to back, choseCity, changeChoiceType,
 * saveSelectedList and reload. Each clicked view is kept in a private field so unbind can remove
 * its listener after clearing the activity's fields. target then becomes null, and a second unbind
 * throws.
 */
package com.evritor.community.invite;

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

public class ChooseBuildingActivity2_ViewBinding<T extends ChooseBuildingActivity2> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View tvTitleView;

  private View btnMoreView;

  private View btnConfirmView;

  private View loadStateView;

  /**
   * Lookups run in the order written. The first id that is missing from source, or bound to an
   * unexpected class, throws an exception naming the quoted field and method.
   */
  @UiThread
  public ChooseBuildingActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back button is looked up under a home-activity id, so that id must exist in the layout
    // this activity inflates.
    view = Utils.findRequiredView(source, R.id.btn_back_personal_activity_home1, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btn_back_personal_activity_home1, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The title text itself is clickable and calls choseCity.
    view = Utils.findRequiredView(source, R.id.tv_title_home_activity_home1, "field 'tvTitle' and method 'choseCity'");
    target.tvTitle = Utils.castView(view, R.id.tv_title_home_activity_home1, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseCity();
      }
    });
    // btnDropDown is stored without a listener here.
    target.btnDropDown = Utils.findRequiredViewAsType(source, R.id.btn_dropdown_activity_home1, "field 'btnDropDown'", Button.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more_activity_home1, "field 'btnMore' and method 'changeChoiceType'");
    target.btnMore = Utils.castView(view, R.id.btn_more_activity_home1, "field 'btnMore'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeChoiceType();
      }
    });
    // The confirm button is stored as btnConfirm under the save button's id, and a tap calls
    // saveSelectedList.
    view = Utils.findRequiredView(source, R.id.btn_save_activity_home1, "field 'btnConfirm' and method 'saveSelectedList'");
    target.btnConfirm = Utils.castView(view, R.id.btn_save_activity_home1, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSelectedList();
      }
    });
    // The shared layout_loading_status id is reused here, and tapping that state view calls
    // reload.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // The recycler view id is required with its exact spelling, so renaming it only in the layout
    // would make this lookup throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycyle_activity_choose_building, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.btnDropDown = null;
    target.mUiContainer = null;
    target.btnMore = null;
    target.btnConfirm = null;
    target.mLoadStateView = null;
    target.mRecyclerView = null;

    // Listeners are removed through the private copies, because the activity's fields were already
    // nulled above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    loadStateView.setOnClickListener(null);
    loadStateView = null;

    this.target = null;
  }
}
