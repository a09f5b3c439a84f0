/*
 * Binds a ButterKnife-style set of views from the layout under source into the fragment's fields
 * and wires a click on the loading-status view to the fragment's reload method. The constructor
 * finds each view by resource id. A missing view, or one of the wrong class, makes the lookup
 * throw, and the message names the field. unbind reverses this: it clears every field, then
 * detaches the listener. It works once per binding; a second call throws, because the first call
 * nulls target.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;

public class PersonalFragmentNew_ViewBinding<T extends PersonalFragmentNew> implements Unbinder {
  protected T target;

  /**
   * Held here as well as in the target's field, so unbind can still reach the view to detach its
   * listener after the target's fields are cleared.
   */
  private View loadingStatusView;

  @UiThread
  public PersonalFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The assignment inside the call keeps the raw View in view, so one lookup feeds both the
    // field and the click listener. The description string names both uses for the not-found
    // error.
    target.mLoadStateView = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'"), R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusView = view;
    // DebouncingOnClickListener ignores clicks posted in the same frame as one already handled, so
    // a quick double tap runs reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTbContent = Utils.findRequiredViewAsType(source, R.id.tb_personal, "field 'mTbContent'", Toolbar.class);
    target.cImagePersonal = Utils.findRequiredViewAsType(source, R.id.iv_headpic_fragment_personal, "field 'cImagePersonal'", CircularImage.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background_fragment_personal, "field 'ivBackground'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_fragment_personal, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this binding, so a second call fails here instead
    // of acting on a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.uiContainer = null;
    target.mRecyclerView = null;
    target.mTbContent = null;
    target.cImagePersonal = null;
    target.ivBackground = null;
    target.tvUserName = null;

    // The listener is detached before the reference is dropped, so the view no longer holds a path
    // back to the fragment.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
