/*
 * Dagger members injector for HomeLeftFragment: it keeps providers for the presenter and
 * DataManager, and injectMembers takes one value from each and sets it on the fragment through
 * BaseMVPFragment_MembersInjector.
 */
package com.zennelix.site.mvp.ui.fg;

import com.zennelix.site.base.fragment.BaseMVPFragment_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.HomeLeftPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeLeftFragment_MembersInjector
    implements MembersInjector<HomeLeftFragment> {
  private final Provider<HomeLeftPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public HomeLeftFragment_MembersInjector(Provider<HomeLeftPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with both providers.
   */
  public static MembersInjector<HomeLeftFragment> create(
      Provider<HomeLeftPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new HomeLeftFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(HomeLeftFragment instance) {
    // The presenter is set before the data manager, and each call asks the providers again, so
    // whether instances are shared depends on the providers' scope.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
