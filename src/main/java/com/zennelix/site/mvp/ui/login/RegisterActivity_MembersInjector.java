/*
 * Fills the presenter and DataManager fields that RegisterActivity inherits from BaseMVPActivity,
 * taking them from two providers given at construction. RegisterActivity.initInject triggers
 * injectMembers through the activity component, and it uses the same LoginPresenter provider type
 * as LoginActivity.
 */
package com.zennelix.site.mvp.ui.login;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public RegisterActivity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<LoginPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Both providers are asked on every call, presenter first and then DataManager, so sharing
    // between screens depends on the providers' scope.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
