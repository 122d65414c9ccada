/*
 * Fills a WebActivity's injected fields from two providers: the presenter and DataManager for the
 * BaseMVPActivity part, then the activity's own mDataManager.
 */
package com.zennelix.site.mvp.ui.web.act;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebActivityPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public WebActivity_MembersInjector(Provider<WebActivityPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<WebActivityPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new WebActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // Each get() call is separate, so the two DataManager fields receive the results of two
    // provider calls; whether they are one instance depends on the provider's scope.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static so the field can be set directly, as injectMembers does.
   */
  public static void injectMDataManager(WebActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
