package com.zennelix.site.base.presenter;

import com.zennelix.site.base.view.BaseView;

/**
 * MVP 模式下 Presenter
 */
public interface AbstractPresenter<T extends BaseView> {
    //连接view
    void attachView(T view);

    //退出该页面时断开view
    void detachView();
}
