/*
 * Butter Knife binding that finds the web view and the refresh layout of an RZWebActivity by id
 * and stores them in its fields. unbind clears those fields again. Each lookup throws if the view
 * is missing or has the wrong type.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RZWebActivity_ViewBinding implements Unbinder {
  private RZWebActivity target;

  @UiThread
  public RZWebActivity_ViewBinding(RZWebActivity target) {
    // This binds against the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RZWebActivity_ViewBinding(RZWebActivity target, View source) {
    this.target = target;

    target.mActivityWeb = Utils.findRequiredViewAsType(source, R.id.activity_web, "field 'mActivityWeb'", ShopWebView.class);
    target.mActivityRefresh = Utils.findRequiredViewAsType(source, R.id.activity_refresh, "field 'mActivityRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RZWebActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityWeb = null;
    target.mActivityRefresh = null;
  }
}
