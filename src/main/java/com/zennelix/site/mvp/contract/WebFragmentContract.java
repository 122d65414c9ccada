/*
 * Empty contract that only binds a view type to BaseView and its presenter to AbstractPresenter.
 */
package com.zennelix.site.mvp.contract;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

public interface WebFragmentContract {

    interface View extends BaseView {
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
