/*
 * Fills a VideoListActivity's presenter and data manager by taking one instance from each provider
 * and passing it to the base MVP activity's field setters. The constructor and create only keep
 * the providers, and nothing is fetched until injectMembers runs.
 */
package com.zennelix.site.mvp.ui.web.act;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.VideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListActivity_MembersInjector implements MembersInjector<VideoListActivity> {
  private final Provider<VideoPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public VideoListActivity_MembersInjector(
      Provider<VideoPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<VideoListActivity> create(
      Provider<VideoPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new VideoListActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(VideoListActivity instance) {
    // The presenter is set before the data manager. Each injectMembers call asks both providers
    // again.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
