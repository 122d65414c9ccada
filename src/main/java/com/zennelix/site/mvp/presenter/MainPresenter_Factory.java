/*
 * Supplies MainPresenter instances to Dagger: each get builds a new presenter, and create and
 * newMainPresenter offer the same construction without calling new on the factory or without a
 * provider.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Read in each get call rather than in the constructor, so each presenter receives whatever
   * DataManager the provider yields at that moment.
   */
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(dataManagerProvider.get());
  }

  public static Factory<MainPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link MainPresenter#MainPresenter(DataManager)}. */
  public static MainPresenter newMainPresenter(DataManager dataManager) {
    return new MainPresenter(dataManager);
  }
}
