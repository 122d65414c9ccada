/*
 * Binds TabWebActivity's views for ButterKnife. The constructor finds seven required views by id
 * under the given root, assigns them to the activity's fields and sends clicks on the back and add
 * icons to onViewClicked. unbind clears the fields and both listeners. It may run only once: a
 * second call finds target null and throws.
 */
package com.zennelix.site.mvp.ui.web.act;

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

public class TabWebActivity_ViewBinding implements Unbinder {
  private TabWebActivity target;

  /**
   * These two fields hold the clickable views so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131230849;

  private View view2131230848;

  @UiThread
  public TabWebActivity_ViewBinding(TabWebActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabWebActivity_ViewBinding(TabWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft' and method 'onViewClicked'");
    target.mFgHomeIvLeft = Utils.castView(view, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft'", ImageView.class);
    view2131230849 = view;
    // The debouncing listener drops clicks that arrive before the main thread runs the re-enable
    // step it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFgHomeTvSearchTop = Utils.findRequiredViewAsType(source, R.id.fg_home_tv_search_top, "field 'mFgHomeTvSearchTop'", TextView.class);
    target.mFgHomeTl = Utils.findRequiredViewAsType(source, R.id.fg_home_tl, "field 'mFgHomeTl'", TabLayout.class);
    target.mFgHomeIvSearch = Utils.findRequiredViewAsType(source, R.id.fg_home_iv_search, "field 'mFgHomeIvSearch'", ImageView.class);
    // The local variable is reused for the add icon. The back icon was already saved in its field
    // before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.fg_home_iv_add, "field 'mFgHomeIvAdd' and method 'onViewClicked'");
    target.mFgHomeIvAdd = Utils.castView(view, R.id.fg_home_iv_add, "field 'mFgHomeIvAdd'", ImageView.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mArticleWeb = Utils.findRequiredViewAsType(source, R.id.article_web, "field 'mArticleWeb'", ShopWebView.class);
    target.mArticleRefresh = Utils.findRequiredViewAsType(source, R.id.article_refresh, "field 'mArticleRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgHomeIvLeft = null;
    target.mFgHomeTvSearchTop = null;
    target.mFgHomeTl = null;
    target.mFgHomeIvSearch = null;
    target.mFgHomeIvAdd = null;
    target.mArticleWeb = null;
    target.mArticleRefresh = null;

    // Listeners are removed through the saved views, because the activity's fields are already
    // null at this point.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
