/*
 * Home-left contract: checkVersion may answer through versionUpdate with a URL and version string,
 * and getUserData through refresh.
 */
package com.zennelix.site.mvp.contract;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

public interface HomeLeftContract {

    interface View extends BaseView {


        void refresh();

        void versionUpdate(String url, String version);
    }

    interface Presenter extends AbstractPresenter<View> {

        void checkVersion();

        void getUserData();
    }

}
