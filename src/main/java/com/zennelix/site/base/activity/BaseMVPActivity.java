/*
 * Adds presenter and dialog handling to the base screen. The base onCreate calls onViewCreated
 * after binding, and there initInject must fill mPresenter before attachView. onDestroy detaches
 * the presenter and closes the loading dialog before the base class disposes subscriptions. The
 * BaseView callbacks show toasts, a tip dialog or a reused progress dialog.
 */
package com.zennelix.site.base.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.zennelix.site.app.APP;
import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.dagger.component.ActivityComponent;
import com.zennelix.site.dagger.component.DaggerActivityComponent;
import com.zennelix.site.dagger.module.ActivityModule;
import com.zennelix.site.mvp.ui.dialog.TipDialogFragment;
import com.zennelix.site.mvp.ui.login.LoginActivity;

import javax.inject.Inject;

/**
 * Screen with a presenter: injected by initInject, attached before initEventAndData and detached
 * on destroy.
 */
public abstract class BaseMVPActivity<T extends AbstractPresenter> extends AbstractSimpleActivity implements BaseView {

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onViewCreated() {
        initInject();
        // mPresenter is null here unless initInject has injected it.
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, which disposes the subscriptions and unbinds the views.
        mPresenter.detachView();
        hiddenLoading();
        super.onDestroy();
    }

    /**
     * Builds a new component on each call, with the application component as its parent.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(APP.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    protected abstract void initInject();

    @Override
    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String msg) {
        // Each call adds a new tip dialog under the tag tip_dialog.
        TipDialogFragment.getInstance(null, null)
                .setMessage(msg, 0)
                .show(getSupportFragmentManager(), "tip_dialog");
    }

    @Override
    public void showLoading() {
        // Created once and reused for later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    @Override
    public void hiddenLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The token is missing or no longer valid: the user has to log in again.
     */
    @Override
    public void tokenError(String msg) {
        // The current screen is not finished, so it stays beneath the login screen.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A request failed: its loading indicator goes away.
     */
    @Override
    public void showError() {
        hiddenLoading();
    }
}
