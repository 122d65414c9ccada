/*
 * Dagger member injector that fills an RZWebActivity from two providers. injectMembers first sets
 * the presenter and the DataManager through the base-class injector. It then assigns the
 * activity's mDataManager field again through its own static helper, so each injection calls the
 * DataManager provider twice.
 */
package com.zennelix.site.mvp.ui.web.act;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RZWebActivity_MembersInjector implements MembersInjector<RZWebActivity> {
  private final Provider<WebActivityPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public RZWebActivity_MembersInjector(Provider<WebActivityPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RZWebActivity> create(
      Provider<WebActivityPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new RZWebActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(RZWebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // This is a separate get() call from the one above, and its result is written through the
    // helper below.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * The helper is static, so it can be used without an injector instance. It does no null check
   * and stores whatever it is given.
   */
  public static void injectMDataManager(RZWebActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
