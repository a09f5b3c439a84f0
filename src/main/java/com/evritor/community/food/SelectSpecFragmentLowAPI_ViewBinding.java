/*
 * Binds SelectSpecFragmentLowAPI to its layout through ButterKnife. The constructor looks up each
 * required view, stores it in the fragment's fields and attaches debounced click listeners that
 * all call target.onClick. unbind undoes all of this. It nulls the fragment's view fields,
 * detaches the listeners and clears target, so unbind may run only once per binding. The fragment
 * creates this binding in onCreateView and releases it in onDestroyView.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.taggroup.TagGroup;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectSpecFragmentLowAPI_ViewBinding<T extends SelectSpecFragmentLowAPI> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clickable view (confirm, delete, add, dismiss) so that
   * unbind can detach its listener.
   */
  private View view2131755330;

  private View view2131755756;

  private View view2131755758;

  private View view2131756463;

  @UiThread
  public SelectSpecFragmentLowAPI_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops one of these ids fails at bind time.
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_food_unit, "field 'tvFoodUnit'", TextView.class);
    // The confirm view both fills btnConfirm and is kept for unbinding; the description string
    // only names the field and method in error messages.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131755330 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before passing the view on to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.tagGroupFoodSpec = Utils.findRequiredViewAsType(source, R.id.tag_group_food_spec, "field 'tagGroupFoodSpec'", TagGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_product, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete_product, "field 'btnDelete'", Button.class);
    view2131755756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.etFoodNum = Utils.findRequiredViewAsType(source, R.id.et_food_num, "field 'etFoodNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_product, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add_product, "field 'btnAdd'", Button.class);
    view2131755758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundedImageView.class);
    // The dismiss button has a click binding but no field, so only the listener holder refers to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onClick'");
    view2131756463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodUnit = null;
    target.btnConfirm = null;
    target.tagGroupFoodSpec = null;
    target.btnDelete = null;
    target.etFoodNum = null;
    target.btnAdd = null;
    target.ivProduct = null;

    // Detaching the listeners stops these views from calling back into a fragment whose view is
    // gone.
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755756.setOnClickListener(null);
    view2131755756 = null;
    view2131755758.setOnClickListener(null);
    view2131755758 = null;
    view2131756463.setOnClickListener(null);
    view2131756463 = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
