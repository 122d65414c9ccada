/*
 * Fills the injected fields of a YHFragment. injectMembers takes a presenter and a DataManager
 * from the two providers and hands them to the base fragment's static injectors. YHFragment
 * declares no injected fields of its own.
 */
package com.zennelix.site.mvp.ui.web.fg;

import com.zennelix.site.base.fragment.BaseMVPFragment_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.WebFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YHFragment_MembersInjector
    implements MembersInjector<YHFragment> {
  private final Provider<WebFragmentPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public YHFragment_MembersInjector(Provider<WebFragmentPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<YHFragment> create(
      Provider<WebFragmentPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new YHFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  /**
   * Each call asks both providers again; whether this yields new objects depends on how the
   * providers are scoped.
   */
  @Override
  public void injectMembers(YHFragment instance) {
    // The presenter is set before the DataManager.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
