/*
 * Per-fragment Dagger component built on AppComponent with FragmentModule; it exposes an Activity
 * and injects the listed fragments and the upload dialog, each through its own overload because
 * injection is chosen by the exact declared type.
 */
package com.zennelix.site.dagger.component;

import android.app.Activity;

import com.zennelix.site.dagger.module.FragmentModule;
import com.zennelix.site.dagger.scope.FragmentScope;
import com.zennelix.site.mvp.ui.fg.HomeFragment;
import com.zennelix.site.mvp.ui.fg.HomeLeftFragment;
import com.zennelix.site.mvp.ui.fg.HomeTencentFragment;
import com.zennelix.site.mvp.ui.web.act.UploadDialogFragment;
import com.zennelix.site.mvp.ui.web.fg.ShopFragment;
import com.zennelix.site.mvp.ui.web.fg.XSFragment;
import com.zennelix.site.mvp.ui.web.fg.YHFragment;
import com.zennelix.site.mvp.ui.web.fg.YRFragment;

import dagger.Component;

@FragmentScope
@Component(
    dependencies = AppComponent.class,
    modules = FragmentModule.class
)
public interface FragmentComponent {
  /**
   * Provision method: the Activity comes from the component's bindings, in FragmentModule or
   * AppComponent.
   */
  Activity getActivity();

  /**
   * A new fragment needs its own overload here; injecting through a supertype such as
   * BaseMVPFragment would fill only that supertype's fields.
   */
  void inject(HomeFragment fragment);
  void inject(HomeTencentFragment fragment);
  void inject(HomeLeftFragment fragment);
  void inject(YRFragment fragment);
  void inject(XSFragment fragment);
  void inject(ShopFragment fragment);
  void inject(UploadDialogFragment fragment);
  void inject(YHFragment fragment);
}
