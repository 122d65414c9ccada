/*
 * Fills XSFragment's injected fields. It sets the presenter and data manager declared in
 * BaseMVPFragment, then the data manager that XSFragment declares itself.
 */
package com.zennelix.site.mvp.ui.web.fg;

import com.zennelix.site.base.fragment.BaseMVPFragment_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.WebFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XSFragment_MembersInjector implements MembersInjector<XSFragment> {
  private final Provider<WebFragmentPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public XSFragment_MembersInjector(Provider<WebFragmentPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<XSFragment> create(
      Provider<WebFragmentPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new XSFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(XSFragment instance) {
    // The DataManager provider is asked once per field; without the last call, the field declared
    // in XSFragment, which hides the base one, would stay null.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Sets only the field declared in XSFragment and leaves the base-class field to
   * BaseMVPFragment_MembersInjector.
   */
  public static void injectMDataManager(XSFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
