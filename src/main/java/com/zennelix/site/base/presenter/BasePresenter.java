/*
 * Holds the attached view between attachView and detachView and gathers the presenter's
 * subscriptions in one container created on first use.
 */
package com.zennelix.site.base.presenter;

import com.zennelix.site.base.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 view，页面退出时断开 view 并取消全部请求
 */
public class BasePresenter<T extends BaseView> implements AbstractPresenter<T> {
    /**
     * Null before attachView and after detachView, so results arriving late have to check it.
     */
    protected T mView;
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // Still null when addSubscribe was never called.
        if (compositeDisposable != null) {
            // clear rather than dispose, so the container keeps accepting subscriptions after a
            // later attachView.
            compositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
