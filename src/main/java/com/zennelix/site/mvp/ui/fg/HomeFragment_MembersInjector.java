/*
 * Fills a HomeFragment's presenter and data manager from two providers. The constructor and
 * create() only store the providers. Each injectMembers call asks each provider for an instance
 * and hands it to BaseMVPFragment_MembersInjector's static setters. Whether fragments share those
 * instances therefore depends on the providers.
 */
package com.zennelix.site.mvp.ui.fg;

import com.zennelix.site.base.fragment.BaseMVPFragment_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public HomeFragment_MembersInjector(
      Provider<HomePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The presenter is set before the data manager; both come fresh from their providers on each
    // call.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
