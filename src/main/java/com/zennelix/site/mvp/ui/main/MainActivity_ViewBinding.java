/*
 * Looks up the main screen's drawer, frame, left pane, tab container and bottom bar in a view tree
 * and stores them in MainActivity's fields. unbind nulls those fields again, and no click
 * listeners are attached. A lookup throws on a missing id or a wrong view type, so the layout must
 * contain all five views.
 */
package com.zennelix.site.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches for the ids from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainDrawer = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'mainDrawer'", DrawerLayout.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", LinearLayout.class);
    target.mainLeft = Utils.findRequiredViewAsType(source, R.id.main_left, "field 'mainLeft'", FrameLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
    target.mainBnvMenu = Utils.findRequiredViewAsType(source, R.id.main_bnv_menu, "field 'mainBnvMenu'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDrawer = null;
    target.mainFrame = null;
    target.mainLeft = null;
    target.mainContainer = null;
    target.mainBnvMenu = null;
  }
}
