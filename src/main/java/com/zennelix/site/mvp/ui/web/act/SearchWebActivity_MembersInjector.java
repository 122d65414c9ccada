/*
 * Fills a SearchWebActivity from two Dagger providers. create or the constructor stores the
 * providers, and injectMembers pulls values from them into the activity's fields.
 */
package com.zennelix.site.mvp.ui.web.act;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWebActivity_MembersInjector implements MembersInjector<SearchWebActivity> {
  private final Provider<WebActivityPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SearchWebActivity_MembersInjector(
      Provider<WebActivityPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SearchWebActivity> create(
      Provider<WebActivityPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new SearchWebActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SearchWebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // A separate get() fills this class's own mDataManager field, apart from the base-class field
    // set just above.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectMDataManager(SearchWebActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
