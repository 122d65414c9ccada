/*
 * Gives a TencentMapActivity its presenter and DataManager, writing them through the setters for
 * fields declared on BaseMVPActivity. Each injectMembers call asks each provider once, presenter
 * first. The providers are stored unchanged from the constructor and are queried only when an
 * instance is injected.
 */
package com.zennelix.site.mvp.ui.main;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TencentMapActivity_MembersInjector implements MembersInjector<TencentMapActivity> {
  private final Provider<MapPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public TencentMapActivity_MembersInjector(
      Provider<MapPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with these providers.
   */
  public static MembersInjector<TencentMapActivity> create(
      Provider<MapPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new TencentMapActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(TencentMapActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
