package com.zennelix.site.base.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennelix.site.component.ActivityController;

import io.reactivex.disposables.CompositeDisposable;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen: sets the layout, binds the views, keeps the activity in ActivityController
 * while it lives and disposes mCompositeDisposable on destroy.
 */
public abstract class AbstractSimpleActivity extends SupportActivity {

    private Unbinder unBinder;
    protected AbstractSimpleActivity mActivity;
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unBinder = ButterKnife.bind(this);
        mActivity = this;
        mCompositeDisposable = new CompositeDisposable();
        ActivityController.getInstance().addActivity(this);
        onViewCreated();
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        ActivityController.getInstance().removeActivity(this);
        mCompositeDisposable.dispose();
        unBinder.unbind();
        super.onDestroy();
    }

    /**
     * Runs after the views are bound and before initEventAndData.
     */
    protected void onViewCreated() {
    }

    /**
     * Puts the toolbar in place of the action bar, with the title in its own TextView and the
     * navigation button acting as back.
     */
    protected void setToolBar(Toolbar toolbar, TextView titleView, String title) {
        titleView.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();
}
