/*
 * Wires a ComplainDetailActivityNew to the views of its layout. The constructor looks up each
 * required view in source by resource id and assigns it to the matching target field. It also
 * attaches debounced click listeners that call the target's back, reload and submit methods. The
 * three clickable views are kept in private fields so unbind can later detach their listeners.
 * unbind nulls every target field, clears those listeners and drops the target, so it must run
 * once, after the constructor.
 */
package com.evritor.community.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.rockerhieu.emojicon.EmojiconEditText;

public class ComplainDetailActivityNew_ViewBinding<T extends ComplainDetailActivityNew> implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the bindings as already released.
   */
  protected T target;

  /**
   * Each of these three view fields keeps a clickable view so unbind can set its listener back to
   * null; they are non-null from the end of the constructor until unbind.
   */
  private View view2131755038;

  private View view2131755045;

  private View view2131755518;

  @UiThread
  public ComplainDetailActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent from source, so a layout without this view fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755038 = view;
    // The anonymous listener captures the final target parameter, not this.target, so nulling the
    // field in unbind does not stop it; removing the listener there does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // Bound as a plain View with no type check, unlike the typed lookups around it.
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.mBtnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
    target.mBtnGoToPay = Utils.findRequiredViewAsType(source, R.id.btn_go_to_pay, "field 'mBtnGoToPay'", Button.class);
    target.mBtnConfirmReceiveOrder = Utils.findRequiredViewAsType(source, R.id.btn_confirm_receive_order, "field 'mBtnConfirmReceiveOrder'", Button.class);
    target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", Button.class);
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    target.mRlComComent = Utils.findRequiredViewAsType(source, R.id.rl_com_comment, "field 'mRlComComent'", RelativeLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_activity_complain_detail, "field 'tvSubmitComment' and method 'submit'");
    target.tvSubmitComment = Utils.castView(view, R.id.tv_comment_activity_complain_detail, "field 'tvSubmitComment'", TextView.class);
    view2131755518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.edComplain = Utils.findRequiredViewAsType(source, R.id.ed_input_comment_activity_complain_detail, "field 'edComplain'", EmojiconEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on view fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mBtnCancelOrder = null;
    target.mBtnGoToPay = null;
    target.mBtnConfirmReceiveOrder = null;
    target.mBtnComment = null;
    target.mLlOperation = null;
    target.mRlComComent = null;
    target.pullToRefresh = null;
    target.tvSubmitComment = null;
    target.edComplain = null;

    // Listeners are removed before the references are dropped, because each one holds the target
    // and would otherwise keep it reachable from its view.
    view2131755038.setOnClickListener(null);
    view2131755038 = null;
    view2131755045.setOnClickListener(null);
    view2131755045 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;

    // Done last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
