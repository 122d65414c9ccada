/*
 * Fills the HomeTencentFragment fields inherited from BaseMVPFragment, taking the presenter and
 * the data manager from two providers that are held from construction onward.
 */
package com.zennelix.site.mvp.ui.fg;

import com.zennelix.site.base.fragment.BaseMVPFragment_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTencentFragment_MembersInjector
    implements MembersInjector<HomeTencentFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public HomeTencentFragment_MembersInjector(
      Provider<HomePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<HomeTencentFragment> create(
      Provider<HomePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new HomeTencentFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(HomeTencentFragment instance) {
    // Calls get() on each provider on every call, presenter first and then data manager. Whether
    // the objects are new or shared depends on the providers' scopes.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
