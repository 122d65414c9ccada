package com.zennelix.site.base.fragment;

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
 * Dialog with a presenter: injected by initInject and attached before initEventAndData, detached
 * with the view.
 */
public abstract class BaseDialogFragment<T extends AbstractPresenter> extends AbstractSimpleDialogFragment implements BaseView {

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initInject();
        mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(APP.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract void initInject();

    @Override
    public void showErrorMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String msg) {
        TipDialogFragment.getInstance(null, null)
                .setMessage(msg, 0)
                .show(getActivity().getSupportFragmentManager(), "tip_dialog");
    }

    /**
     * The dialog itself is the progress view, so there is no separate loading indicator.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hiddenLoading() {
    }

    /**
     * The token is missing or no longer valid: the user has to log in again.
     */
    @Override
    public void tokenError(String msg) {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A request failed: the dialog closes.
     */
    @Override
    public void showError() {
        dismissAllowingStateLoss();
    }
}
