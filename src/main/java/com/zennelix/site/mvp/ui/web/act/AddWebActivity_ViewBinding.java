/*
 * Binds AddWebActivity's view fields to views found by id in the layout and wires both image
 * buttons to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view. The two-argument one looks up each required view and casts it to the field's type,
 * failing with the given description when a view is missing or of another type. unbind clears the
 * fields and the click listeners and may be called only once.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddWebActivity_ViewBinding implements Unbinder {
    private AddWebActivity target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View mFgHomeIvLeftView;
    private View mFgHomeIvAddView;
    @UiThread
    public AddWebActivity_ViewBinding(AddWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddWebActivity_ViewBinding(final AddWebActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft' and method 'onViewClicked'");
        target.mFgHomeIvLeft = Utils.castView(view, R.id.fg_home_iv_left, "field 'mFgHomeIvLeft'", ImageView.class);
        mFgHomeIvLeftView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFgHomeTvSearchTop = Utils.findRequiredViewAsType(source, R.id.fg_home_tv_search_top, "field 'mFgHomeTvSearchTop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fg_home_iv_add, "field 'mFgHomeIvAdd' and method 'onViewClicked'");
        target.mFgHomeIvAdd = Utils.castView(view, R.id.fg_home_iv_add, "field 'mFgHomeIvAdd'", ImageView.class);
        mFgHomeIvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mArticleWeb = Utils.findRequiredViewAsType(source, R.id.add_web, "field 'mArticleWeb'", ShopWebView.class);
        target.mArticleRefresh = Utils.findRequiredViewAsType(source, R.id.add_refresh, "field 'mArticleRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWebActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFgHomeIvLeft = null;
        target.mFgHomeTvSearchTop = null;
        target.mFgHomeIvAdd = null;
        target.mArticleWeb = null;
        target.mArticleRefresh = null;

        // Removing the listeners stops these views from holding a reference back to the activity.
        mFgHomeIvLeftView.setOnClickListener(null);
        mFgHomeIvLeftView = null;
        mFgHomeIvAddView.setOnClickListener(null);
        mFgHomeIvAddView = null;


    }
}
