/*
 * Minimal contract: the presenter's checkVersion pairs with the view's versionUpdate callback,
 * which gets a URL and a version string.
 */
package com.zennelix.site.mvp.contract;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

public interface MainContract {

    interface View extends BaseView {

        void versionUpdate(String url, String version);
    }

    interface Presenter extends AbstractPresenter<View> {

        void checkVersion();
    }

}
