/*
 * Fills a MainActivity's injected members from two providers, one for the presenter and one for
 * the data manager. Both are stored in fields declared by BaseMVPActivity and are set through that
 * class's static injector methods.
 */
package com.zennelix.site.mvp.ui.main;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  /**
   * Each call takes a value from both providers, the presenter first and then the data manager.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
