/*
 * Builds WebFragmentPresenter instances for Dagger. get asks the provider for a DataManager on
 * each call and constructs a new presenter with it. The static newWebFragmentPresenter does the
 * same for a DataManager the caller already has, and create wraps a provider in a new factory.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebFragmentPresenter_Factory implements Factory<WebFragmentPresenter> {
  private final Provider<DataManager> managerProvider;

  public WebFragmentPresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public WebFragmentPresenter get() {
    return new WebFragmentPresenter(managerProvider.get());
  }

  public static Factory<WebFragmentPresenter> create(Provider<DataManager> managerProvider) {
    return new WebFragmentPresenter_Factory(managerProvider);
  }

  /** Proxies {@link WebFragmentPresenter#WebFragmentPresenter(DataManager)}. */
  public static WebFragmentPresenter newWebFragmentPresenter(DataManager mDataManager) {
    return new WebFragmentPresenter(mDataManager);
  }
}
