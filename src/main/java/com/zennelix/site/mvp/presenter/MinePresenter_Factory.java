/*
 * Builds MinePresenter objects for Dagger. Each get() takes a fresh DataManager from the stored
 * provider and passes it to the constructor. create() wraps a provider in a new factory, and
 * newMinePresenter() builds a presenter from a DataManager the caller already has.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MinePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MinePresenter get() {
    return new MinePresenter(dataManagerProvider.get());
  }

  public static Factory<MinePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MinePresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link MinePresenter#MinePresenter(DataManager)}. */
  public static MinePresenter newMinePresenter(DataManager dataManager) {
    return new MinePresenter(dataManager);
  }
}
