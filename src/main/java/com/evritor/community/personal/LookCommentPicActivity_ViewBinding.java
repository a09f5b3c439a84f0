/*
 * Connects LookCommentPicActivity's tvIndex and viewpager fields to views found under source and
 * routes taps on the back image to back(); unbind undoes both.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.HackyViewPager;

public class LookCommentPicActivity_ViewBinding<T extends LookCommentPicActivity> implements Unbinder {
  protected T target;

  private View view2131755857;

  @UiThread
  public LookCommentPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, so layout
    // mismatches surface at bind time.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'tvIndex'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_look_comment_pic, "field 'viewpager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back_activity_look_comment_pic, "method 'back'");
    view2131755857 = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the first, so
    // a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIndex = null;
    target.viewpager = null;

    // Removing the listener drops the view's reference to the activity through target.
    view2131755857.setOnClickListener(null);
    view2131755857 = null;

    this.target = null;
  }
}
