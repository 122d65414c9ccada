/*
 * Fills an UploadDialogFragment's presenter and data manager by taking one instance from each
 * provider and passing it to the base dialog class's field setters. The constructor and create
 * only keep the providers, and nothing is fetched until injectMembers runs.
 */
package com.zennelix.site.mvp.ui.web.act;

import com.zennelix.site.base.fragment.BaseDialogFragment_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.VideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadDialogFragment_MembersInjector implements MembersInjector<UploadDialogFragment> {
  private final Provider<VideoPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public UploadDialogFragment_MembersInjector(
      Provider<VideoPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<UploadDialogFragment> create(
      Provider<VideoPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new UploadDialogFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(UploadDialogFragment instance) {
    // Each call to injectMembers asks both providers again, so each injected instance is whatever
    // its provider returns at that moment.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseDialogFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
