/*
 * Binds WebActivity's views by id from a root view and routes clicks on the toolbar back button,
 * the right text and the back image to onViewClicked. The constructor fills the fields and keeps
 * each clickable view; unbind nulls the fields, removes those listeners, and may run only once.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so unbind can clear the toolbar back button's listener; the next two fields do the same
   * for the right text and the back image.
   */
  private View view2131231187;

  private View view2131231194;

  private View view2131230760;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no source view given, the window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or of the wrong type, naming the quoted field in
    // the message.
    View view;
    target.mActivityWeb = Utils.findRequiredViewAsType(source, R.id.activity_web, "field 'mActivityWeb'", ShopWebView.class);
    target.mActivityRefresh = Utils.findRequiredViewAsType(source, R.id.activity_refresh, "field 'mActivityRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231187 = view;
    // The debouncing listener ignores clicks in quick succession, so one tap cannot finish twice
    // or run a page script twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'onViewClicked'");
    target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_back, "field 'mActivityBack' and method 'onViewClicked'");
    target.mActivityBack = Utils.castView(view, R.id.activity_back, "field 'mActivityBack'", ImageView.class);
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarNormal = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'mToolbarNormal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityWeb = null;
    target.mActivityRefresh = null;
    target.mToolbarBack = null;
    target.mToolbarRight = null;
    target.mToolbarTitle = null;
    target.mActivityBack = null;
    target.mToolbarNormal = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // handlers.
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
  }
}
