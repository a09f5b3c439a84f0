/*
 * Binds a ComplainDetailActivity to its layout in the same way as the New binding. Required views
 * are looked up in source by id and assigned to the target's fields. Debounced listeners on the
 * back, loading-status and submit-comment views call back, reload and submit. Only seven fields
 * are bound here, and mUiContainer is typed as RelativeLayout. unbind reverses the constructor and
 * may run only once.
 */
package com.evritor.community.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.rockerhieu.emojicon.EmojiconEditText;

public class ComplainDetailActivity_ViewBinding<T extends ComplainDetailActivity> implements Unbinder {
  protected T target;

  private View view2131755038;

  private View view2131755045;

  private View view2131755518;

  @UiThread
  public ComplainDetailActivity_ViewBinding(final T target, View source) {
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
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    // A typed lookup: if the view with this id is not a RelativeLayout, binding fails with an
    // IllegalStateException that names mUiContainer.
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_activity_complain_detail, "field 'tvSubmitComment' and method 'submit'");
    target.tvSubmitComment = Utils.castView(view, R.id.tv_comment_activity_complain_detail, "field 'tvSubmitComment'", TextView.class);
    // Kept so unbind can detach the submit listener; without it, the listener would stay on the
    // view after the target fields are cleared.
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
    // this.target is nulled at the end of this method, so a repeat call throws here rather than
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.pullToRefresh = null;
    target.mUiContainer = null;
    target.tvSubmitComment = null;
    target.edComplain = null;

    // Each stored clickable view has its listener removed, since those listeners capture the
    // target passed to the constructor.
    view2131755038.setOnClickListener(null);
    view2131755038 = null;
    view2131755045.setOnClickListener(null);
    view2131755045 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;

    this.target = null;
  }
}
