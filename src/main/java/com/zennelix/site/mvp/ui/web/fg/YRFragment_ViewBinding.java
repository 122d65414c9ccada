/*
 * Binds a fragment's ShopWebView, refresh layout, tab bar and four header views to YRFragment
 * fields. Clicks on the left icon, the top search text, the search icon and the add icon go to
 * onViewClicked. The constructor finds each id within source and throws on a missing or wrongly
 * typed view. unbind() nulls the fields and detaches the four listeners, and may run only once.
 */
package com.zennelix.site.mvp.ui.web.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YRFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null; its null check then turns a second call into an
   * IllegalStateException.
   */
  private YRFragment target;

  /**
   * The four clickable views, kept only so unbind() can clear their listeners.
   */
  private View ivLeftClick;
  private View tvSearchTopClick;
  private View ivSearchClick;
  private View ivAddClick;

  @UiThread
  public YRFragment_ViewBinding(final YRFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if yr_web is missing or is not a ShopWebView.
    target.mYrWeb = Utils.findRequiredViewAsType(source, R.id.yr_web, "field 'mYrWeb'", ShopWebView.class);
    target.mYrRefresh = Utils.findRequiredViewAsType(source, R.id.yr_refresh, "field 'mYrRefresh'", SmartRefreshLayout.class);
    View view;
    // These header ids carry the fg_home prefix, so this fragment's layout must contain views with
    // those same ids.
    view = Utils.findRequiredView(source, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft' and method 'onViewClicked'");
    target.mFgHomeIvLeft = Utils.castView(view, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft'", ImageView.class);
    ivLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_tv_search_top, "field 'mFgHomeTvSearchTop' and method 'onViewClicked'");
    target.mFgHomeTvSearchTop = Utils.castView(view, R.id.fg_home_tv_search_top, "field 'mFgHomeTvSearchTop'", TextView.class);
    tvSearchTopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab bar is bound as a field only and gets no click listener here.
    target.mFgHomeTl = Utils.findRequiredViewAsType(source, R.id.fg_home_tl, "field 'mFgHomeTl'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fg_home_iv_search, "field 'mFgHomeIvSearch' and method 'onViewClicked'");
    target.mFgHomeIvSearch = Utils.castView(view, R.id.fg_home_iv_search, "field 'mFgHomeIvSearch'", ImageView.class);
    ivSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_iv_add, "field 'mFgHomeIvAdd' and method 'onViewClicked'");
    target.mFgHomeIvAdd = Utils.castView(view, R.id.fg_home_iv_add, "field 'mFgHomeIvAdd'", ImageView.class);
    ivAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YRFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYrWeb = null;
    target.mYrRefresh = null;
    target.mFgHomeIvLeft = null;
    target.mFgHomeTvSearchTop = null;
    target.mFgHomeTl = null;
    target.mFgHomeIvSearch = null;
    target.mFgHomeIvAdd = null;

    // Clearing the listeners stops the views from sending clicks to the fragment and removes the
    // anonymous listeners' references to it.
    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
    tvSearchTopClick.setOnClickListener(null);
    tvSearchTopClick = null;
    ivSearchClick.setOnClickListener(null);
    ivSearchClick = null;
    ivAddClick.setOnClickListener(null);
    ivAddClick = null;
  }
}
