/*
 * Dagger factory: each get returns a new HomePresenter built with the DataManager its provider
 * supplies. create wraps a provider, and newHomePresenter builds one directly from an instance.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // The provider is asked again on every call, so the factory itself keeps no presenter.
    return new HomePresenter(dataManagerProvider.get());
  }

  public static Factory<HomePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link HomePresenter#HomePresenter(DataManager)}. */
  public static HomePresenter newHomePresenter(DataManager dataManager) {
    return new HomePresenter(dataManager);
  }
}
