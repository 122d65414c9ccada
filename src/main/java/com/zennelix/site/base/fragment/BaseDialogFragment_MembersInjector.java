/*
 * Fills the two @Inject fields of a BaseDialogFragment from providers: create wraps a presenter
 * provider and a DataManager provider, and injectMembers asks each for a value and hands it to a
 * static setter that writes the protected field directly.
 */
package com.zennelix.site.base.fragment;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<T extends AbstractPresenter>
    implements MembersInjector<BaseDialogFragment<T>> {
  /**
   * Supplies the presenter type T picked by the concrete dialog subclass.
   */
  private final Provider<T> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BaseDialogFragment_MembersInjector(Provider<T> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends AbstractPresenter> MembersInjector<BaseDialogFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseDialogFragment_MembersInjector<T>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<T> instance) {
    // The presenter is set before the DataManager, and get() is called again on every injection,
    // so whether the same presenter object comes back depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static <T extends AbstractPresenter> void injectMPresenter(
      BaseDialogFragment<T> instance, T mPresenter) {
    // Same package, so the protected field can be assigned directly.
    instance.mPresenter = mPresenter;
  }

  public static <T extends AbstractPresenter> void injectMDataManager(
      BaseDialogFragment<T> instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
