/*
 * Connects fragments to their dependencies. A Builder collects a FragmentModule and an
 * AppComponent, and the constructor turns the module into a memoized Activity provider. Each
 * inject overload hands the fragment to a private helper, which builds a new presenter around the
 * app-level DataManager and writes the presenter and the DataManager into the fragment's fields.
 * build() needs both collaborators, and inject works only on a built component. DataManager is
 * asked of appComponent again for every field rather than held here.
 */
package com.zennelix.site.dagger.component;

import android.app.Activity;

import com.zennelix.site.base.fragment.BaseDialogFragment_MembersInjector;
import com.zennelix.site.base.fragment.BaseMVPFragment_MembersInjector;
import com.zennelix.site.dagger.module.FragmentModule;
import com.zennelix.site.dagger.module.FragmentModule_ProvideActivityFactory;
import com.zennelix.site.mvp.presenter.HomeLeftPresenter_Factory;
import com.zennelix.site.mvp.presenter.HomePresenter_Factory;
import com.zennelix.site.mvp.presenter.VideoPresenter_Factory;
import com.zennelix.site.mvp.presenter.WebFragmentPresenter_Factory;
import com.zennelix.site.mvp.ui.fg.HomeFragment;
import com.zennelix.site.mvp.ui.fg.HomeLeftFragment;
import com.zennelix.site.mvp.ui.fg.HomeTencentFragment;
import com.zennelix.site.mvp.ui.web.act.UploadDialogFragment;
import com.zennelix.site.mvp.ui.web.fg.ShopFragment;
import com.zennelix.site.mvp.ui.web.fg.ShopFragment_MembersInjector;
import com.zennelix.site.mvp.ui.web.fg.XSFragment;
import com.zennelix.site.mvp.ui.web.fg.XSFragment_MembersInjector;
import com.zennelix.site.mvp.ui.web.fg.YHFragment;
import com.zennelix.site.mvp.ui.web.fg.YRFragment;
import com.zennelix.site.mvp.ui.web.fg.YRFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<Activity> provideActivityProvider;

  /**
   * The source of DataManager for every injection; it is set once from the builder and can't be
   * null, because build() rejects a missing one.
   */
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once from the constructor; the FragmentModule is used only through its factory, so the
   * builder's module is not kept as a field here.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * The overload is picked at compile time from the fragment's static type; the helper's returned
   * instance is discarded.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(HomeTencentFragment fragment) {
    injectHomeTencentFragment(fragment);
  }

  @Override
  public void inject(HomeLeftFragment fragment) {
    injectHomeLeftFragment(fragment);
  }

  @Override
  public void inject(YRFragment fragment) {
    injectYRFragment(fragment);
  }

  @Override
  public void inject(XSFragment fragment) {
    injectXSFragment(fragment);
  }

  @Override
  public void inject(ShopFragment fragment) {
    injectShopFragment(fragment);
  }

  @Override
  public void inject(UploadDialogFragment fragment) {
    injectUploadDialogFragment(fragment);
  }

  @Override
  public void inject(YHFragment fragment) {
    injectYHFragment(fragment);
  }

  /**
   * The presenter's DataManager lookup runs before any field is written, so a null from
   * appComponent throws NullPointerException with the quoted message and leaves the fragment
   * untouched. The presenter and the fragment field each get whatever appComponent returns on
   * their own call.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, HomePresenter_Factory.newHomePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same wiring as HomeFragment, so both home screens use HomePresenter, but each gets its own
   * instance.
   */
  private HomeTencentFragment injectHomeTencentFragment(HomeTencentFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, HomePresenter_Factory.newHomePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same two fields, with a HomeLeftPresenter instead.
   */
  private HomeLeftFragment injectHomeLeftFragment(HomeLeftFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, HomeLeftPresenter_Factory.newHomeLeftPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Web fragments get a WebFragmentPresenter. YRFragment also declares its own mDataManager field,
   * so DataManager is written twice, once through the base-class injector and once through
   * YRFragment's own.
   */
  private YRFragment injectYRFragment(YRFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, WebFragmentPresenter_Factory.newWebFragmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    YRFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three-step pattern as YRFragment, using XSFragment's own injector for the second
   * DataManager field.
   */
  private XSFragment injectXSFragment(XSFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, WebFragmentPresenter_Factory.newWebFragmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    XSFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ShopFragment injectShopFragment(ShopFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, WebFragmentPresenter_Factory.newWebFragmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    ShopFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The dialog goes through BaseDialogFragment's injector rather than BaseMVPFragment's, and gets
   * a VideoPresenter.
   */
  private UploadDialogFragment injectUploadDialogFragment(UploadDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, VideoPresenter_Factory.newVideoPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseDialogFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Unlike YR, XS and Shop, YHFragment receives only the two base-class fields.
   */
  private YHFragment injectYHFragment(YHFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, WebFragmentPresenter_Factory.newWebFragmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null at once and return this for chaining; calling a setter twice keeps the
   * last value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * fragmentModule is checked first, so when both are missing the exception names
     * FragmentModule. The component copies what it needs during construction, so setter calls
     * after build() don't change a built component.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
