/*
 * Dagger factory: each get asks the provider for a DataManager and returns a new
 * HomeLeftPresenter. create wraps a provider, and newHomeLeftPresenter builds one straight from an
 * instance.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeLeftPresenter_Factory implements Factory<HomeLeftPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomeLeftPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomeLeftPresenter get() {
    // No caching here, so any sharing of presenters happens outside this factory.
    return new HomeLeftPresenter(dataManagerProvider.get());
  }

  public static Factory<HomeLeftPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new HomeLeftPresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link HomeLeftPresenter#HomeLeftPresenter(DataManager)}. */
  public static HomeLeftPresenter newHomeLeftPresenter(DataManager dataManager) {
    return new HomeLeftPresenter(dataManager);
  }
}
