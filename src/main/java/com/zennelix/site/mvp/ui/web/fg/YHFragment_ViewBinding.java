/*
 * Binds the header avatar, the title text, the web view and the refresh layout from a YHFragment
 * layout into the fragment. The constructor attaches a click listener only to the avatar icon and
 * forwards those clicks to onViewClicked. unbind nulls all four fields and detaches that listener,
 * and it may run only once.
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

public class YHFragment_ViewBinding implements Unbinder {
  private YHFragment target;

  /**
   * Held so unbind can detach the listener after the target's field is cleared.
   */
  private View ivLeftClick;

  @UiThread
  public YHFragment_ViewBinding(final YHFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup supplies both the typed field and the click source. The call throws if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft' and method 'onViewClicked'");
    target.mFgHomeIvLeft = Utils.castView(view, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft'", ImageView.class);
    ivLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listeners, so unbind only needs to null their fields.
    target.mFgHomeTvSearchTop = Utils.findRequiredViewAsType(source, R.id.fg_home_tv_search_top, "field 'mFgHomeTvSearchTop'", TextView.class);
    target.mYhWeb = Utils.findRequiredViewAsType(source, R.id.yh_web, "field 'mYhWeb'", ShopWebView.class);
    target.mYhRefresh = Utils.findRequiredViewAsType(source, R.id.yh_refresh, "field 'mYhRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YHFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgHomeIvLeft = null;
    target.mFgHomeTvSearchTop = null;
    target.mYhWeb = null;
    target.mYhRefresh = null;

    // Removing the listener drops the anonymous class that refers to the target.
    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
  }
}
