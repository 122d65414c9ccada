/*
 * Base for fragments that talk to a presenter. onViewCreated runs the subclass's initInject to
 * fill the fields, attaches the presenter, and only then lets the parent call initEventAndData, so
 * that code can already use mPresenter. On the way out the presenter is detached and any loading
 * dialog dismissed before the parent clears its subscriptions and unbinds views. The BaseView
 * callbacks show toasts, a tip dialog or a progress dialog built on first use, or open
 * LoginActivity.
 */
package com.zennelix.site.base.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zennelix.site.app.APP;
import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.dagger.component.DaggerFragmentComponent;
import com.zennelix.site.dagger.component.FragmentComponent;
import com.zennelix.site.dagger.module.FragmentModule;
import com.zennelix.site.mvp.ui.dialog.TipDialogFragment;
import com.zennelix.site.mvp.ui.login.LoginActivity;

import javax.inject.Inject;

/**
 * Fragment with a presenter: injected by initInject and attached before initEventAndData,
 * detached with the view.
 */
public abstract class BaseMVPFragment<T extends AbstractPresenter> extends AbstractSimpleFragment implements BaseView {

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;

    /**
     * Null until the first showLoading, then reused for the fragment's lifetime.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initInject has to fill mPresenter here; if a subclass leaves it unset, the next line
        // throws a NullPointerException.
        initInject();
        mPresenter.attachView(this);
        // Runs last so that initEventAndData, called by the parent, sees an attached presenter.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        // Closes a dialog still showing when the view is torn down, so it does not outlive the
        // view.
        hiddenLoading();
        super.onDestroyView();
    }

    /**
     * Each call builds a new component joining the app-wide component with a FragmentModule for
     * this fragment.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(APP.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract void initInject();

    @Override
    public void showErrorMsg(String msg) {
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String msg) {
        TipDialogFragment.getInstance(null, null)
                .setMessage(msg, 0)
                .show(_mActivity.getSupportFragmentManager(), "tip_dialog");
    }

    @Override
    public void showLoading() {
        // Repeated calls reuse one dialog instead of stacking several.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(_mActivity);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    @Override
    public void hiddenLoading() {
        // Does nothing when showLoading never ran.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The token is missing or no longer valid: the user has to log in again.
     */
    @Override
    public void tokenError(String msg) {
        startActivity(new Intent(_mActivity, LoginActivity.class));
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A request failed: its loading indicator goes away.
     */
    @Override
    public void showError() {
        // Only the loading dialog is hidden; no message is shown.
        hiddenLoading();
    }
}
