/*
 * Shows the shop web page inside a pull-to-refresh layout, with the user's avatar as a left header
 * button. initEventAndData sets up a JavaScript bridge, the refresh listener and a CloseEvent
 * subscription, then makes the first load. onHiddenChanged reloads the page when the fragment is
 * shown again, and onResume redraws the avatar. Every load appends the current login token, so the
 * page reflects a login change on its next load, and onDestroyView tears the web view down.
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
import com.zennelix.site.core.DataManager;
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

import javax.inject.Inject;

public class ShopFragment extends BaseMVPFragment<WebFragmentPresenter>
        implements WebFragmentContract.View {
    @BindView(R.id.fg_home_tv_search_top)
    TextView mFgHomeTvSearchTop;
    @BindView(R.id.shop_web)
    ShopWebView mShopWeb;
    @BindView(R.id.shop_refresh)
    SmartRefreshLayout mShopRefresh;
    @BindView(R.id.fg_home_iv_left)
    ImageView mFgHomeIvLeft;


    /**
     * Stores title and url under the keys param1 and param2 as fragment arguments, which the
     * framework keeps when it recreates the fragment.
     */
    public static ShopFragment getInstance(String title, String url) {
        ShopFragment sf = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", title);
        bundle.putString("param2", url);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_shop;
    }

    /**
     * This field is declared here as well as in the base class, so injection has to fill it
     * separately; see ShopFragment_MembersInjector.injectMembers.
     */
    @Inject
    DataManager mDataManager;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes shown and is visible to the user, so hiding it
        // does nothing; the reload picks up a token that changed while it was hidden.
        if (!hidden && isSupportVisible()) {
            LogUtil.e("--->", "--sp->");
            loadWeb();
        }
    }

    @Override
    protected void initEventAndData() {
        // Redraws the avatar each time a CloseEvent is posted; the filter skips events that arrive
        // after the fragment is detached or while the icon is unbound. The subscription is kept in
        // mCompositeDisposable with the fragment's other subscriptions.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(CloseEvent.class)
                .filter(closeEvent -> !isDetached() && mFgHomeIvLeft != null)
                .subscribe(closeEvent -> GlideUtils.loadCircleImage(_mActivity,
                        mDataManager.getRzShopUser("headimg"),
                        mFgHomeIvLeft, R.drawable.nof, R.drawable.nof)));

        //添加js交互
        mShopWeb.addJavascriptInterface(new JsAndJavaInteractive((BaseMVPActivity) _mActivity, mShopWeb), "android");
        // A pull reloads the page with refresh=true, and the spinner closes after 1000 ms whether
        // or not the page has finished loading.
        mShopRefresh.setOnRefreshListener(refreshLayout -> {
            loadRefresh();
            mShopRefresh.finishRefresh(1000);
        });
        // Caching is turned on before the first load so that it applies to that load too.
        mShopWeb.setUseCache(true);
        //加载地址
        loadWeb();
    }

    private void loadWeb() {
        // The token goes into the query as it is, so a token abc gives the query ?token=abc.
        String url = "http://www.zennelix.com/webapp06/shop.aspx";
        mShopWeb.webLoad(url + "?token=" + mDataManager.getToken());
    }

    /**
     * Loads the same page as loadWeb with one extra parameter, so a token abc gives
     * ?token=abc&refresh=true.
     */
    private void loadRefresh() {
        String url = "http://www.zennelix.com/webapp06/shop.aspx";
        mShopWeb.webLoad(url + "?token=" + mDataManager.getToken() + "&refresh=true");
    }

    /**
     * TextUtils.isEmpty treats a null token and an empty one alike, so a user without a token is
     * sent to login instead of opening the side menu.
     */
    @OnClick({R.id.fg_home_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_home_iv_left:
                if (!TextUtils.isEmpty(mDataManager.getToken())) {
                    RxBus.getDefault().post(new MainLeftEvent());
                } else {
                    RxBus.getDefault().post(new ToLoginEvent());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the avatar on every resume, with nof as both placeholder and error image, so a
     * changed picture shows when the user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlideUtils.loadCircleImage(_mActivity,
                mDataManager.getRzShopUser("headimg"),
                mFgHomeIvLeft, R.drawable.nof, R.drawable.nof);
    }

    /**
     * Stops loading and removes the android bridge before destroying the web view, so the page can
     * no longer call into the activity; the null check covers a view that was never bound.
     */
    @Override
    public void onDestroyView() {
        if (mShopWeb != null) {
            mShopWeb.stopLoading();
            mShopWeb.removeJavascriptInterface("android");
            mShopWeb.removeAllViews();
            mShopWeb.destroy();
            mShopRefresh.removeView(mShopWeb);
        }
        super.onDestroyView();
    }
}
