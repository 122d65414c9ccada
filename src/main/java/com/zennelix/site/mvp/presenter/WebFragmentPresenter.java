/*
 * Presenter for a web fragment. It only stores the injected DataManager and declares no behaviour
 * beyond what BasePresenter supplies.
 */
package com.zennelix.site.mvp.presenter;

import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.contract.WebFragmentContract;

import javax.inject.Inject;

public class WebFragmentPresenter extends BasePresenter<WebFragmentContract.View> implements WebFragmentContract.Presenter {

    DataManager mDataManager;

    @Inject
    WebFragmentPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }
}
