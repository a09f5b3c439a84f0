/*
 * ButterKnife binding for NoticeActivity1. The constructor finds each required view by id, casts
 * it into the target's field, and sets a debouncing listener on both buttons that forwards to
 * target.onClick. unbind clears those fields and listeners and can only run once.
 */
package com.evritor.community.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;

/**
 * Binds the title bar of NoticeActivity1; both buttons route to onClick.
 */
public class NoticeActivity1_ViewBinding<T extends NoticeActivity1> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View viewBack;

  private View viewChangeProject;

  @UiThread
  public NoticeActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted text in its message, when the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBack = view;
    // ButterKnife's debouncing listener ignores a repeat click that comes right after the first,
    // so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The btn_change_project view is stored in the target's btnSave field.
    view = Utils.findRequiredView(source, R.id.btn_change_project, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_change_project, "field 'btnSave'", Button.class);
    viewChangeProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound only as a field and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.btnSave = null;
    target.tvTitle = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // anonymous classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangeProject.setOnClickListener(null);
    viewChangeProject = null;

    this.target = null;
  }
}
