/*
 * Gives an activity a login presenter and a data manager. Each injectMembers call takes one value
 * from each provider fixed at construction and assigns it through the base activity's injector
 * helpers. create is a static factory equal to the constructor.
 */
package com.zennelix.site.mvp.ui.personal;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePsdActivity_MembersInjector implements MembersInjector<UpdatePsdActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public UpdatePsdActivity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<UpdatePsdActivity> create(
      Provider<LoginPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new UpdatePsdActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(UpdatePsdActivity instance) {
    // The presenter type is LoginPresenter, which matches UpdatePsdActivity implementing
    // LoginContract.View. Each injection calls get again, so the provider's scope decides whether
    // instances are shared.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
