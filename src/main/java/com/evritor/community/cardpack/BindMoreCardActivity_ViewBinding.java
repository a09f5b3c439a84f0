/*
 * Connects the view fields of BindMoreCardActivity to a layout and later releases them. The
 * constructor looks up each field by resource id in the given root view and casts it to the
 * field's type. unbind sets those same fields and its own target reference back to null.
 */
package com.evritor.community.cardpack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.sortlistview.SortSideBarVipCard;
import com.evritor.community.views.LoadStateView;

public class BindMoreCardActivity_ViewBinding<T extends BindMoreCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindMoreCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has the wrong type. A layout lacking any of these views therefore fails
    // here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mLlHaveMultiCard = Utils.findRequiredViewAsType(source, R.id.ll_have_multi_card, "field 'mLlHaveMultiCard'", LinearLayout.class);
    target.mListPopularVipCard = Utils.findRequiredViewAsType(source, R.id.list_vip_card, "field 'mListPopularVipCard'", ListView.class);
    target.mSideBarVipCard = Utils.findRequiredViewAsType(source, R.id.id_sidebar_vip_card, "field 'mSideBarVipCard'", SortSideBarVipCard.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.id_sidebar_dialog, "field 'mTextViewTip'", TextView.class);
  }

  /**
   * Subclasses overriding this must call it, so that these fields are cleared as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.mLoadStateView = null;
    target.mLlHaveMultiCard = null;
    target.mListPopularVipCard = null;
    target.mSideBarVipCard = null;
    target.mTextViewTip = null;

    this.target = null;
  }
}
