/*
 * Builds VideoPresenter instances for Dagger. get pulls a DataManager from the provider on every
 * call and passes it to the package-private constructor, so each call yields a new presenter.
 * newVideoPresenter builds one directly for callers that already hold a DataManager.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public VideoPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VideoPresenter get() {
    return new VideoPresenter(dataManagerProvider.get());
  }

  public static Factory<VideoPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new VideoPresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link VideoPresenter#VideoPresenter(DataManager)}. */
  public static VideoPresenter newVideoPresenter(DataManager dataManager) {
    return new VideoPresenter(dataManager);
  }
}
