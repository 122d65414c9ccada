/*
 * Dagger member injector for RecordVideoActivity, holding providers for the presenter and the
 * DataManager. On each injectMembers call it asks each provider once and passes the results to the
 * base-class injector. It sets no fields of the activity itself.
 */
package com.zennelix.site.mvp.ui.web.act;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.VideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordVideoActivity_MembersInjector
    implements MembersInjector<RecordVideoActivity> {
  private final Provider<VideoPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public RecordVideoActivity_MembersInjector(Provider<VideoPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RecordVideoActivity> create(
      Provider<VideoPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new RecordVideoActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(RecordVideoActivity instance) {
    // The presenter is set first, then the DataManager, both through the base activity's static
    // setters.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
