/*
 * Fills a TabWebActivity from two Dagger providers. create or the constructor stores the
 * providers, and injectMembers writes a presenter and a DataManager into the base-class fields.
 */
package com.zennelix.site.mvp.ui.web.act;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabWebActivity_MembersInjector implements MembersInjector<TabWebActivity> {
  private final Provider<WebActivityPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public TabWebActivity_MembersInjector(
      Provider<WebActivityPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<TabWebActivity> create(
      Provider<WebActivityPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new TabWebActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(TabWebActivity instance) {
    // TabWebActivity declares no injected fields of its own, so only the base-class setters run.
    // loadUrl and loadRefresh read the base-class mDataManager.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
