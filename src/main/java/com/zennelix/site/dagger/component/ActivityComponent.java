/*
 * Declares the activity-level injection graph. Each component instance depends on an AppComponent
 * for app-wide objects and on an ActivityModule for the current Activity. Each inject overload
 * fills the injectable members of one screen type. A screen calls its matching overload before it
 * uses any injected member.
 */
package com.zennelix.site.dagger.component;

import android.app.Activity;

import com.zennelix.site.dagger.module.ActivityModule;
import com.zennelix.site.dagger.scope.ActivityScope;
import com.zennelix.site.mvp.ui.SplashActivity;
import com.zennelix.site.mvp.ui.login.BackActivity;
import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.mvp.ui.login.RegisterActivity;
import com.zennelix.site.mvp.ui.main.MainActivity;
import com.zennelix.site.mvp.ui.main.MapActivity;
import com.zennelix.site.mvp.ui.main.TencentMapActivity;
import com.zennelix.site.mvp.ui.personal.MineActivity;
import com.zennelix.site.mvp.ui.personal.UpdatePsdActivity;
import com.zennelix.site.mvp.ui.web.act.AddWebActivity;
import com.zennelix.site.mvp.ui.web.act.RZWebActivity;
import com.zennelix.site.mvp.ui.web.act.RecordVideoActivity;
import com.zennelix.site.mvp.ui.web.act.SearchWebActivity;
import com.zennelix.site.mvp.ui.web.act.TabWebActivity;
import com.zennelix.site.mvp.ui.web.act.VideoListActivity;
import com.zennelix.site.mvp.ui.web.act.WebActivity;

import dagger.Component;

/**
 * The scope annotation ties scoped bindings, such as the Activity, to one component instance, so
 * each built component holds its own.
 */
@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = ActivityModule.class
)
public interface ActivityComponent {
  /**
   * Exposes the Activity bound by ActivityModule to code that holds this component.
   */
  Activity getActivity();

  /**
   * The overload is chosen at compile time by the argument's static type, so a screen passed
   * through a supertype reference does not reach its own overload.
   */
  void inject(MainActivity mainActivity);
  void inject(SplashActivity splashActivity);
  void inject(LoginActivity loginActivity);
  void inject(RegisterActivity registerActivity);
  void inject(BackActivity backActivity);
  void inject(RZWebActivity rzWebActivity);
  void inject(WebActivity webActivity);
  void inject(MineActivity mineActivity);
  void inject(TabWebActivity tabWebActivity);
  void inject(UpdatePsdActivity updatePsdActivity);
  void inject(SearchWebActivity searchWebActivity);
  void inject(AddWebActivity addWebActivity);
  void inject(VideoListActivity videoListActivity);
  void inject(RecordVideoActivity recordVideoActivity);
  void inject(MapActivity mapActivity);
  void inject(TencentMapActivity tencentMapActivity);
}
