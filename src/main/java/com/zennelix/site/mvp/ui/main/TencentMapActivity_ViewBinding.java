/*
 * Binds a map activity's views by resource id. The constructor looks up a map view, a back icon, a
 * text field and a confirm label under the given root view, stores them in the activity's fields,
 * and sends taps on the back and confirm views to the activity's one onViewClicked handler. unbind
 * reverses this and works only once per binding.
 */
package com.zennelix.site.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class TencentMapActivity_ViewBinding implements Unbinder {
  private TencentMapActivity target;

  /**
   * Keeps the raw back view so unbind can detach its click listener after the activity's typed
   * field is cleared.
   */
  private View mMapBackView;

  private View mMapOkView;

  @UiThread
  public TencentMapActivity_ViewBinding(TencentMapActivity target) {
    // The window's decor view is the search root, so every id must exist in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TencentMapActivity_ViewBinding(final TencentMapActivity target, View source) {
    this.target = target;

    target.mTencentMap = Utils.findRequiredViewAsType(source, R.id.tencent_map, "field 'mTencentMap'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.map_back, "field 'mMapBack' and method 'onViewClicked'");
    target.mMapBack = Utils.castView(view, R.id.map_back, "field 'mMapBack'", AppCompatImageView.class);
    mMapBackView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMapEt = Utils.findRequiredViewAsType(source, R.id.map_et, "field 'mMapEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.map_ok, "field 'mMapOk' and method 'onViewClicked'");
    target.mMapOk = Utils.castView(view, R.id.map_ok, "field 'mMapOk'", AppCompatTextView.class);
    mMapOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TencentMapActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTencentMap = null;
    target.mMapBack = null;
    target.mMapEt = null;
    target.mMapOk = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captured the
    // activity.
    mMapBackView.setOnClickListener(null);
    mMapBackView = null;
    mMapOkView.setOnClickListener(null);
    mMapOkView = null;
  }
}
