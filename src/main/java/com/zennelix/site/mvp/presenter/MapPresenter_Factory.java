/*
 * Dagger factory for MapPresenter. get() makes a new presenter on every call, using whatever
 * DataManager its provider returns at that time, and newMapPresenter does the same from a
 * DataManager the caller already has. No instance is kept between calls.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MapPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MapPresenter get() {
    return new MapPresenter(dataManagerProvider.get());
  }

  public static Factory<MapPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MapPresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link MapPresenter#MapPresenter(DataManager)}. */
  public static MapPresenter newMapPresenter(DataManager dataManager) {
    return new MapPresenter(dataManager);
  }
}
