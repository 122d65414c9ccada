/*
 * Builds the activity-level object graph from two dependencies that Builder collects: an
 * ActivityModule and an AppComponent. build() checks that both are present, and the constructor
 * then wraps the Activity provider in a cache and keeps the AppComponent. Each public inject
 * overload forwards to a private helper, which creates a presenter around the AppComponent's
 * DataManager. The helper then stores that presenter and the DataManager into the activity through
 * its member injectors. Presenters are created anew on every inject call, so calling inject again
 * on the same activity builds another presenter; only the Activity is held once per component.
 */
package com.zennelix.site.dagger.component;

import android.app.Activity;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.dagger.module.ActivityModule;
import com.zennelix.site.dagger.module.ActivityModule_ProvideActivityFactory;
import com.zennelix.site.mvp.presenter.LoginPresenter_Factory;
import com.zennelix.site.mvp.presenter.MainPresenter_Factory;
import com.zennelix.site.mvp.presenter.MapPresenter_Factory;
import com.zennelix.site.mvp.presenter.MinePresenter_Factory;
import com.zennelix.site.mvp.presenter.VideoPresenter_Factory;
import com.zennelix.site.mvp.presenter.WebActivityPresenter_Factory;
import com.zennelix.site.mvp.ui.SplashActivity;
import com.zennelix.site.mvp.ui.SplashActivity_MembersInjector;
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
import com.zennelix.site.mvp.ui.web.act.RZWebActivity_MembersInjector;
import com.zennelix.site.mvp.ui.web.act.RecordVideoActivity;
import com.zennelix.site.mvp.ui.web.act.SearchWebActivity;
import com.zennelix.site.mvp.ui.web.act.SearchWebActivity_MembersInjector;
import com.zennelix.site.mvp.ui.web.act.TabWebActivity;
import com.zennelix.site.mvp.ui.web.act.VideoListActivity;
import com.zennelix.site.mvp.ui.web.act.WebActivity;
import com.zennelix.site.mvp.ui.web.act.WebActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck, so the ActivityModule provide method runs at most once per component
   * and later calls reuse its Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Source of every DataManager handed to presenters and activities; set once in initialize and
   * never replaced.
   */
  private AppComponent appComponent;

  /**
   * Only Builder.build() calls this, after it has checked that both dependencies are non-null.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wiring is lazy: creating the component does not call the ActivityModule provide method,
   * because only getActivity() ever reads provideActivityProvider.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.appComponent = builder.appComponent;
  }

  /**
   * The first call runs the ActivityModule provider; every later call on this component returns
   * that same cached Activity.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each public inject forwards to the private helper of the same screen; the helper returns its
   * argument, and that return value is dropped here.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
		injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(BackActivity backActivity) {
    injectBackActivity(backActivity);
  }

  @Override
  public void inject(RZWebActivity rzWebActivity) {
    injectRZWebActivity(rzWebActivity);
  }

  @Override
  public void inject(WebActivity webActivity) {
    injectWebActivity(webActivity);
  }

  @Override
  public void inject(MineActivity mineActivity) {
    injectMineActivity(mineActivity);
  }

  @Override
  public void inject(TabWebActivity tabWebActivity) {
    injectTabWebActivity(tabWebActivity);
  }

  @Override
  public void inject(UpdatePsdActivity updatePsdActivity) {
    injectUpdatePsdActivity(updatePsdActivity);
  }

  @Override
  public void inject(SearchWebActivity searchWebActivity) {
    injectSearchWebActivity(searchWebActivity);
  }

  @Override
  public void inject(AddWebActivity addWebActivity) {
    injectAddWebActivity(addWebActivity);
  }

  @Override
  public void inject(VideoListActivity videoListActivity) {
    injectVideoListActivity(videoListActivity);
  }

  @Override
  public void inject(RecordVideoActivity recordVideoActivity) {
    injectRecordVideoActivity(recordVideoActivity);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    injectMapActivity(mapActivity);
  }

  @Override
  public void inject(TencentMapActivity tencentMapActivity) {
    injectTencentMapActivity(tencentMapActivity);
  }

  /**
   * MainActivity gets a new MainPresenter built around the DataManager, then the DataManager
   * itself, both through BaseMVPActivity_MembersInjector. getDataManager is called twice; with a
   * DaggerAppComponent both calls return its one cached object, so the presenter and the activity
   * share a DataManager.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        MainPresenter_Factory.newMainPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // The returned object is the argument itself, already filled in.
    return instance;
  }

  /**
   * SplashActivity gets only a DataManager and no presenter, and it is set through its own member
   * injector rather than the base one.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * LoginActivity follows the same two steps as MainActivity, with a LoginPresenter.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        LoginPresenter_Factory.newLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * RegisterActivity also uses LoginPresenter, but each call makes a separate instance, so it
   * holds no presenter object in common with LoginActivity.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        LoginPresenter_Factory.newLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BackActivity, like RegisterActivity, receives its own new LoginPresenter.
   */
  private BackActivity injectBackActivity(BackActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        LoginPresenter_Factory.newLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * RZWebActivity gets a WebActivityPresenter, then the DataManager twice: first through the base
   * injector and then through RZWebActivity_MembersInjector. With a DaggerAppComponent, all three
   * getDataManager calls here yield the same cached object.
   */
  private RZWebActivity injectRZWebActivity(RZWebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        WebActivityPresenter_Factory.newWebActivityPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // This step runs after the base injection, so the class-specific injector is the last to set a
    // DataManager on this activity.
    RZWebActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * WebActivity repeats the three steps of RZWebActivity, with WebActivity_MembersInjector last.
   */
  private WebActivity injectWebActivity(WebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        WebActivityPresenter_Factory.newWebActivityPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    WebActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * MineActivity gets a new MinePresenter plus the DataManager.
   */
  private MineActivity injectMineActivity(MineActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        MinePresenter_Factory.newMinePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * TabWebActivity gets a WebActivityPresenter but, unlike WebActivity, no second DataManager
   * injection through a class-specific injector.
   */
  private TabWebActivity injectTabWebActivity(TabWebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        WebActivityPresenter_Factory.newWebActivityPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * UpdatePsdActivity is also given a new LoginPresenter.
   */
  private UpdatePsdActivity injectUpdatePsdActivity(UpdatePsdActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        LoginPresenter_Factory.newLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * SearchWebActivity repeats the three-step pattern of WebActivity, with
   * SearchWebActivity_MembersInjector last.
   */
  private SearchWebActivity injectSearchWebActivity(SearchWebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        WebActivityPresenter_Factory.newWebActivityPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SearchWebActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * AddWebActivity matches TabWebActivity: a presenter and the base DataManager only.
   */
  private AddWebActivity injectAddWebActivity(AddWebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        WebActivityPresenter_Factory.newWebActivityPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * VideoListActivity and RecordVideoActivity each receive their own new VideoPresenter, never a
   * shared one.
   */
  private VideoListActivity injectVideoListActivity(VideoListActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        VideoPresenter_Factory.newVideoPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RecordVideoActivity injectRecordVideoActivity(RecordVideoActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        VideoPresenter_Factory.newVideoPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * MapActivity and TencentMapActivity both use MapPresenter, again a fresh one per inject call.
   */
  private MapActivity injectMapActivity(MapActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        MapPresenter_Factory.newMapPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TencentMapActivity injectTencentMapActivity(TencentMapActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        MapPresenter_Factory.newMapPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required dependencies; the setters reject null at once, and build() rejects
   * any dependency that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Unlike the AppComponent builder, no default module is created here, so omitting
      // activityModule fails with an IllegalStateException that names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() call yields a new component, so two builds from one Builder share the module
      // and AppComponent but cache their Activity separately.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException here at the setter, not later at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * The AppComponent is stored without being queried, so a DataManager that comes back null
     * fails only when an inject helper runs, not at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
