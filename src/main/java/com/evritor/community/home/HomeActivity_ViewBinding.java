/*
 * Wires HomeActivity's layout to its fields and click handlers. The constructor looks up each view
 * by id in source, casts it where a field needs a type, and stores it on the target. For five of
 * those views it also keeps a private reference and installs a debouncing listener that calls the
 * matching target method. unbind() undoes all of this once: it clears the target's fields and
 * detaches those five listeners, and a second call throws.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.viewpagerindicator.TabPageIndicator;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(), and is null afterward; that null is how a repeated
   * unbind() is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from the title view; the four View fields
   * below serve the same purpose for their own click targets.
   */
  private View projectView;

  private View inviteView;

  private View foodView;

  private View flatView;

  private View sortTypeView;

  /**
   * Must run on the UI thread. Each findRequiredView call throws IllegalStateException naming the
   * field when the id is absent from source, so a layout missing any of these ids fails here
   * instead of leaving a null field.
   */
  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topBarContainer = Utils.findRequiredView(source, R.id.container_topbar_activity_home1, "field 'topBarContainer'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_home1, "field 'viewPager'", DisableScrollViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_activity_home1, "field 'pageIndicator'", TabPageIndicator.class);
    target.pageIndicatorCode = Utils.findRequiredViewAsType(source, R.id.iv_indicator_code, "field 'pageIndicatorCode'", ImageView.class);
    // A view that is both a field and a click target is looked up once, with a message naming
    // both, and then cast separately, so the listener goes on the same View instance that the
    // field holds.
    View view = Utils.findRequiredView(source, R.id.tv_title_home_activity_home1, "field 'tv_project' and method 'showPopMenue'");
    target.tv_project = Utils.castView(view, R.id.tv_title_home_activity_home1, "field 'tv_project'", TextView.class);
    projectView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open
    // showPopMenue twice. The anonymous listener captures target, which is why unbind() must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopMenue();
      }
    });
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitleCommon'", TextView.class);
    target.btn_dropdown = Utils.findRequiredViewAsType(source, R.id.btn_dropdown_activity_home1, "field 'btn_dropdown'", Button.class);
    target.topBarHome = Utils.findRequiredView(source, R.id.topbar_home_activity_home1, "field 'topBarHome'");
    target.topBarWelfare = Utils.findRequiredView(source, R.id.topbar_welfare_activity_home1, "field 'topBarWelfare'");
    target.topbarCommon = Utils.findRequiredView(source, R.id.topbar_common_activity_home1, "field 'topbarCommon'");
    // The local view variable is reused for each clickable lookup; its previous value is already
    // saved in projectView.
    view = Utils.findRequiredView(source, R.id.tv_invite_action_bar_top, "field 'tvInvite' and method 'invite'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite_action_bar_top, "field 'tvInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_food, "field 'btnFood' and method 'switchFood'");
    target.btnFood = Utils.castView(view, R.id.btn_food, "field 'btnFood'", Button.class);
    foodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flat, "field 'btnFlat' and method 'switchFlat'");
    target.btnFlat = Utils.castView(view, R.id.btn_flat, "field 'btnFlat'", Button.class);
    flatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFlat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_food_sorttype, "field 'ivChangeFoodSortType' and method 'showFoodSortTypeMenue'");
    target.ivChangeFoodSortType = Utils.castView(view, R.id.iv_change_food_sorttype, "field 'ivChangeFoodSortType'", ImageView.class);
    sortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFoodSortTypeMenue();
      }
    });
    target.tvNewsNotification = Utils.findRequiredViewAsType(source, R.id.tv_news_notice, "field 'tvNewsNotification'", TextView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.id_container, "field 'mContainer'");
    target.id_indicator_cutline = Utils.findRequiredView(source, R.id.id_indicator_cutline, "field 'id_indicator_cutline'");
  }

  /**
   * Call at most once, on the UI thread. Afterward the target's view fields are null, so any
   * target code that still touches them must check for null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of this method, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBarContainer = null;
    target.viewPager = null;
    target.pageIndicator = null;
    target.pageIndicatorCode = null;
    target.tv_project = null;
    target.tvTitleCommon = null;
    target.btn_dropdown = null;
    target.topBarHome = null;
    target.topBarWelfare = null;
    target.topbarCommon = null;
    target.tvInvite = null;
    target.btnFood = null;
    target.btnFlat = null;
    target.ivChangeFoodSortType = null;
    target.tvNewsNotification = null;
    target.mLoadStateView = null;
    target.mContainer = null;
    target.id_indicator_cutline = null;

    // Detaching each listener removes the view's reference to the anonymous listener and, through
    // it, to the activity.
    projectView.setOnClickListener(null);
    projectView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    foodView.setOnClickListener(null);
    foodView = null;
    flatView.setOnClickListener(null);
    flatView = null;
    sortTypeView.setOnClickListener(null);
    sortTypeView = null;

    this.target = null;
  }
}
