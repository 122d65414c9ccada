/*
 * Builds WebActivityPresenter instances for Dagger. get asks the provider for a DataManager on
 * each call and constructs a new presenter with it. The static newWebActivityPresenter does the
 * same for a DataManager the caller already has, and create wraps a provider in a new factory.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebActivityPresenter_Factory implements Factory<WebActivityPresenter> {
  private final Provider<DataManager> managerProvider;

  public WebActivityPresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public WebActivityPresenter get() {
    return new WebActivityPresenter(managerProvider.get());
  }

  public static Factory<WebActivityPresenter> create(Provider<DataManager> managerProvider) {
    return new WebActivityPresenter_Factory(managerProvider);
  }

  /** Proxies {@link WebActivityPresenter#WebActivityPresenter(DataManager)}. */
  public static WebActivityPresenter newWebActivityPresenter(DataManager mDataManager) {
    return new WebActivityPresenter(mDataManager);
  }
}
