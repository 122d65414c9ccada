package com.zennelix.site.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the tab and drawer fragments: inflates getLayout, binds the views and runs
 * initEventAndData once the view exists; the subscriptions in mCompositeDisposable end with the view.
 */
public abstract class AbstractSimpleFragment extends SupportFragment {

    private Unbinder unBinder;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        super.onDestroyView();
        unBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
