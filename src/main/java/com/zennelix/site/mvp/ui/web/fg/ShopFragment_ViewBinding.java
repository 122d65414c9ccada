/*
 * Binds ShopFragment's view fields to the views in its layout and routes clicks on the left icon
 * to onViewClicked. The constructor looks up each view by id and casts it to the field's type.
 * unbind clears the fields and the click listener, and it may run only once.
 */
package com.zennelix.site.mvp.ui.web.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private ShopFragment target;

  /**
   * Holds the left icon view so that unbind can take its click listener off.
   */
  private View view2131230849;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.mShopWeb = Utils.findRequiredViewAsType(source, R.id.shop_web, "field 'mShopWeb'", ShopWebView.class);
    target.mShopRefresh = Utils.findRequiredViewAsType(source, R.id.shop_refresh, "field 'mShopRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft' and method 'onViewClicked'");
    target.mFgHomeIvLeft = Utils.castView(view, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft'", ImageView.class);
    view2131230849 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run again, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFgHomeTvSearchTop = Utils.findRequiredViewAsType(source, R.id.fg_home_tv_search_top, "field 'mFgHomeTvSearchTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second call throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopWeb = null;
    target.mShopRefresh = null;
    target.mFgHomeIvLeft = null;
    target.mFgHomeTvSearchTop = null;

    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
