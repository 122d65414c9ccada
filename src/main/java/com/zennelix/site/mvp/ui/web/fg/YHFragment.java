/*
 * Shows one web page inside a pull-to-refresh layout, with a header holding an avatar icon and a
 * title. initEventAndData wires everything up in order: a bus subscription that reloads the avatar
 * on CloseEvent, the "android" JavaScript bridge, a callback that copies the page title into the
 * header, and the refresh listener. It then loads the page. Each page URL is built from the token
 * held at the moment of loading, so the page reloads with the current token whenever the fragment
 * is shown again. onDestroyView tears down the web view and removes the same bridge.
 */
package com.zennelix.site.mvp.ui.web.fg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.base.fragment.BaseMVPFragment;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.event.CloseEvent;
import com.zennelix.site.event.MainLeftEvent;
import com.zennelix.site.event.ToLoginEvent;
import com.zennelix.site.mvp.contract.WebFragmentContract;
import com.zennelix.site.mvp.presenter.WebFragmentPresenter;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.glide.GlideUtils;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;

/**
 * 鱼货
 */

public class YHFragment extends BaseMVPFragment<WebFragmentPresenter> implements WebFragmentContract.View {


    /*------------------ViewInject-----------------------*/
    @BindView(R.id.yh_web)
    ShopWebView mYhWeb;
    @BindView(R.id.yh_refresh)
    SmartRefreshLayout mYhRefresh;

    @BindView(R.id.fg_home_iv_left)
    ImageView mFgHomeIvLeft;
    @BindView(R.id.fg_home_tv_search_top)
    TextView mFgHomeTvSearchTop;

    /**
     * The two strings are stored under "param1" and "param2"; nothing in this class reads them
     * back.
     */
    public static YHFragment getInstance(String param1, String param2) {
        YHFragment fragment = new YHFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putString("param2", param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        // This layout must contain every id bound in YHFragment_ViewBinding, or binding throws.
        return R.layout.fg_yuhuo;
    }

    @Override
    public void onDestroyView() {
        // Skipped when the web view was never bound. Otherwise loading is stopped, the bridge
        // added in initEventAndData is removed, and the view is destroyed and then detached from
        // the refresh layout, all before the superclass call.
        if (mYhWeb != null) {
            mYhWeb.stopLoading();
            mYhWeb.removeJavascriptInterface("android");
            mYhWeb.removeAllViews();
            mYhWeb.destroy();
            mYhRefresh.removeView(mYhWeb);
        }
        super.onDestroyView();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes shown and visible, so a token that changed while
        // it was hidden is used.
        if (!hidden && isSupportVisible()) {
            LogUtil.e("--->", "--sp->");
            loadWeb();
        }
    }

    @Override
    protected void initEventAndData() {
        // The header stays blank until the web view reports a title through the callback below.
        mFgHomeTvSearchTop.setText("");

        // The subscription is held in mCompositeDisposable, and the filter drops events while the
        // fragment is detached or the icon is unbound.
        mCompositeDisposable.add(RxBus.getDefault()
                .toFlowable(CloseEvent.class)
                .filter(closeEvent ->
                        !isDetached() && mFgHomeIvLeft != null)
                .subscribe(closeEvent ->
                        GlideUtils.loadCircleImage(
                                _mActivity, mDataManager.getRzShopUser("headimg"),
                                mFgHomeIvLeft, R.drawable.nof, R.drawable.nof)));

        // Exposed to page scripts under the name "android", the same name removed in
        // onDestroyView.
        mYhWeb.addJavascriptInterface(new JsAndJavaInteractive(((BaseMVPActivity) _mActivity), mYhWeb), "android");
        // The title is copied into the header. Upload callbacks are accepted and ignored.
        mYhWeb.setCallBack(new ShopWebView.CallBack() {
            @Override
            public void title(String title) {
                mFgHomeTvSearchTop.setText(title);
            }

            @Override
            public void upload(File file) {
            }
        });

        // The refresh indicator closes after a fixed 1000 ms delay, whether or not the page has
        // finished loading.
        mYhRefresh.setOnRefreshListener(refreshlayout -> {
            loadRefresh();
            mYhRefresh.finishRefresh(1000);
        });

        mYhWeb.setUseCache(true);

        loadWeb();
    }

    private void loadWeb() {
        // The token is appended as is; for token "abc" this loads ...harvest.aspx?token=abc, and
        // an empty token leaves the URL ending in "token=".
        mYhWeb.webLoad("http://www.shop-portal.example/webapp06/harvest.aspx?token=" + mDataManager.getToken());
    }

    private void loadRefresh() {
        // The same URL as loadWeb with "&refresh=true" added.
        mYhWeb.webLoad("http://www.shop-portal.example/webapp06/harvest.aspx?token=" + mDataManager.getToken() + "&refresh=true");
    }

    @OnClick({R.id.fg_home_iv_left})
    public void onViewClicked(View view) {
        // Only the left icon is bound to this handler. With a non-empty token it opens the side
        // view through MainLeftEvent; otherwise it asks for login through ToLoginEvent.
        if (view.getId() == R.id.fg_home_iv_left) {
            if (!TextUtils.isEmpty(mDataManager.getToken()))
                RxBus.getDefault().post(new MainLeftEvent());
            else
                RxBus.getDefault().post(new ToLoginEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar on every resume, using R.drawable.nof as both the placeholder and the
        // error image.
        GlideUtils.loadCircleImage(
                _mActivity, mDataManager.getRzShopUser("headimg"),
                mFgHomeIvLeft, R.drawable.nof, R.drawable.nof);
    }
}
