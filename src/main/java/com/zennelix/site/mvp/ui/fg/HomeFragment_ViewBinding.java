/*
 * Binds HomeFragment's views by id into its fields and sends clicks on six views to onViewClicked.
 * The constructor looks up each view, casts it where a field needs it, and keeps each clickable
 * view in its own field. unbind() later uses those fields to remove the listeners and null the
 * fragment's fields, and a second unbind() throws.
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

import com.baidu.mapapi.map.TextureMapView;
import com.zennelix.site.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these six fields holds one clickable view, assigned in the constructor, so unbind()
   * can detach its listener.
   */
  private View view2131230847;

  private View view2131230850;

  private View view2131230849;

  private View view2131230878;

  private View view2131230846;

  private View view2131230876;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using this text to name the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.fg_home_iv_left, "field 'fgHomeIvLeft' and method 'onViewClicked'");
    target.fgHomeIvLeft = Utils.castView(view, R.id.fg_home_iv_left, "field 'fgHomeIvLeft'", ImageView.class);
    view2131230849 = view;
    // Each click passes through Butter Knife's debouncing listener and reaches onViewClicked with
    // the clicked view, where a switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_iv_message, "field 'fgHomeIvMessage' and method 'onViewClicked'");
    target.fgHomeIvMessage = Utils.castView(view, R.id.fg_home_iv_message, "field 'fgHomeIvMessage'", ImageView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map is only looked up and cast; it gets no click listener.
    target.fgHomeMap = Utils.findRequiredViewAsType(source, R.id.fg_home_map, "field 'fgHomeMap'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.fg_home_weather, "field 'fgHomeWeather' and method 'onViewClicked'");
    target.fgHomeWeather = Utils.castView(view, R.id.fg_home_weather, "field 'fgHomeWeather'", TextView.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search, fishing and location views have no fragment field; they are kept here only so
    // unbind() can clear their listeners.
    view = Utils.findRequiredView(source, R.id.fg_home_tv_search_fishing, "method 'onViewClicked'");
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_btn_fishing, "method 'onViewClicked'");
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_btn_location, "method 'onViewClicked'");
    view2131230847 = view;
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
    HomeFragment target = this.target;
    // target doubles as the bound flag: it is cleared right away, so a repeat call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines HomeFragment's view fields are null, and its bus filters check fgHomeMap
    // and fgHomeIvLeft for null to skip events from then on.
    target.fgHomeIvLeft = null;
    target.fgHomeIvMessage = null;
    target.fgHomeMap = null;
    target.fgHomeWeather = null;

    // Removing the listeners drops the views' references to the fragment through the forwarding
    // click handlers.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
