/*
 * Supplies an AddWebActivity with its presenter and DataManager from two providers, passing each
 * to the field setters on BaseMVPActivity_MembersInjector. The providers are kept from
 * construction and queried once per injectMembers call. Each injection therefore receives whatever
 * instance the provider returns at that moment.
 */
package com.zennelix.site.mvp.ui.web.act;

import com.zennelix.site.base.activity.BaseMVPActivity_MembersInjector;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWebActivity_MembersInjector implements MembersInjector<AddWebActivity> {
    private final Provider<WebActivityPresenter> mPresenterProvider;
    private final Provider<DataManager> mDataManagerProvider;

    public AddWebActivity_MembersInjector(
            Provider<WebActivityPresenter> mPresenterProvider,
            Provider<DataManager> mDataManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    public static MembersInjector<AddWebActivity> create(
            Provider<WebActivityPresenter> mPresenterProvider,
            Provider<DataManager> mDataManagerProvider) {
        return new AddWebActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
    }

    @Override
    public void injectMembers(AddWebActivity instance) {
        // Both setters belong to the base activity's injector, so the fields being filled are
        // declared on BaseMVPActivity. The presenter is set before the DataManager.
        BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    }
}
