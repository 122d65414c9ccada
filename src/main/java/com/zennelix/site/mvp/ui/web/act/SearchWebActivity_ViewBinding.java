/*
 * Binds SearchWebActivity's views for ButterKnife. The constructor finds each required view by id
 * under the given root, stores it in the activity's fields and sends back-icon clicks to
 * onViewClicked. unbind clears the fields and the listener, and throws IllegalStateException if it
 * is called a second time.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchWebActivity_ViewBinding implements Unbinder {
  private SearchWebActivity target;

  /**
   * Holds the back icon so unbind can detach its listener after the activity's fields are nulled.
   */
  private View view2131230849;

  @UiThread
  public SearchWebActivity_ViewBinding(SearchWebActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWebActivity_ViewBinding(SearchWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft' and method 'onViewClicked'");
    target.mFgHomeIvLeft = Utils.castView(view, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft'", ImageView.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFgHomeTvSearchFishing = Utils.findRequiredViewAsType(source, R.id.fg_home_tv_search_fishing, "field 'mFgHomeTvSearchFishing'", EditText.class);
    target.mSearchWeb = Utils.findRequiredViewAsType(source, R.id.search_web, "field 'mSearchWeb'", ShopWebView.class);
    target.mSearchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mSearchRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgHomeIvLeft = null;
    target.mFgHomeTvSearchFishing = null;
    target.mSearchWeb = null;
    target.mSearchRefresh = null;

    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
