/*
 * Binds the home fragment's views to its fields with ButterKnife and sends clicks on six views to
 * the fragment's single onViewClicked method. The constructor finds each id inside source and
 * casts the four views the fragment keeps as fields. It puts a debouncing click listener on all
 * six views and keeps those views here so unbind() can detach them later. unbind() may run only
 * once; after it, both the fragment fields and the stored views are null.
 */
package com.zennelix.site.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class HomeTencentFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, which is how a second unbind() call is detected.
   */
  private HomeTencentFragment target;

  /**
   * These views carry click listeners and are kept only so unbind() can clear them. The last three
   * have no matching field on the fragment.
   */
  private View weatherClick;
  private View ivMessageClick;
  private View ivLeftClick;
  private View btnLocationClick;
  private View btnFishingClick;
  private View tvSearchFishingClick;

  @UiThread
  public HomeTencentFragment_ViewBinding(final HomeTencentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a MapView,
    // so a layout mismatch fails at bind time rather than on first use.
    target.fgHomeMap = Utils.findRequiredViewAsType(source, R.id.fg_home_map, "field 'fgHomeMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.fg_home_weather, "field 'fgHomeWeather' and method 'onViewClicked'");
    target.fgHomeWeather = Utils.castView(view, R.id.fg_home_weather, "field 'fgHomeWeather'", TextView.class);
    weatherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_iv_message, "field 'fgHomeIvMessage' and method 'onViewClicked'");
    target.fgHomeIvMessage = Utils.castView(view, R.id.fg_home_iv_message, "field 'fgHomeIvMessage'", ImageView.class);
    ivMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_iv_left, "field 'fgHomeIvLeft' and method 'onViewClicked'");
    target.fgHomeIvLeft = Utils.castView(view, R.id.fg_home_iv_left, "field 'fgHomeIvLeft'", ImageView.class);
    ivLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location, fishing and search views are click targets only; the fragment keeps no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.fg_home_btn_location, "method 'onViewClicked'");
    btnLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_btn_fishing, "method 'onViewClicked'");
    btnFishingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_tv_search_fishing, "method 'onViewClicked'");
    tvSearchFishingClick = view;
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
    HomeTencentFragment target = this.target;
    // The first call nulls target, so a second call throws here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgHomeMap = null;
    target.fgHomeWeather = null;
    target.fgHomeIvMessage = null;
    target.fgHomeIvLeft = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so the
    // views stop sending clicks to it.
    weatherClick.setOnClickListener(null);
    weatherClick = null;
    ivMessageClick.setOnClickListener(null);
    ivMessageClick = null;
    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
    btnLocationClick.setOnClickListener(null);
    btnLocationClick = null;
    btnFishingClick.setOnClickListener(null);
    btnFishingClick = null;
    tvSearchFishingClick.setOnClickListener(null);
    tvSearchFishingClick = null;
  }
}
