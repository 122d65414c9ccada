/*
 * Dagger factory whose get() creates a new LoginPresenter on every call, each with whatever
 * DataManager the provider returns at that moment. newLoginPresenter builds one from a DataManager
 * already resolved. No presenter instance is cached here.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(dataManagerProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link LoginPresenter#LoginPresenter(DataManager)}. */
  public static LoginPresenter newLoginPresenter(DataManager dataManager) {
    return new LoginPresenter(dataManager);
  }
}
