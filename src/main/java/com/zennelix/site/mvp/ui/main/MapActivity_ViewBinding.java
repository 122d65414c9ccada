/*
 * Looks up MapActivity's map view, back button, text field and confirm button inside a given view,
 * and routes clicks on both buttons to onViewClicked; unbind undoes all of it. The two clickable
 * views are kept in fields so that unbind can remove their listeners. A second unbind call throws.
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

import com.baidu.mapapi.map.TextureMapView;
import com.zennelix.site.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewMapBack;

  private View viewMapOk;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // For an activity, the whole decor view is searched, and it contains the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw when the id is absent or the view has the wrong type, and
    // the quoted text names the field in the message.
    target.mBaiduMap = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mBaiduMap'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.map_back, "field 'mMapBack' and method 'onViewClicked'");
    target.mMapBack = Utils.castView(view, R.id.map_back, "field 'mMapBack'", AppCompatImageView.class);
    viewMapBack = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapEt = Utils.findRequiredViewAsType(source, R.id.map_et, "field 'mMapEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.map_ok, "field 'mMapOk' and method 'onViewClicked'");
    target.mMapOk = Utils.castView(view, R.id.map_ok, "field 'mMapOk'", AppCompatTextView.class);
    viewMapOk = view;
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
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the null check above and throws.
    this.target = null;

    target.mBaiduMap = null;
    target.mMapBack = null;
    target.mMapEt = null;
    target.mMapOk = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewMapBack.setOnClickListener(null);
    viewMapBack = null;
    viewMapOk.setOnClickListener(null);
    viewMapOk = null;
  }
}
