/*
 * Shows article lists in a web view, with two tabs that switch between the normal list (IsElite=0)
 * and the featured list (IsElite=1). The field url remembers which list was loaded last, and
 * pull-to-refresh reloads that list with "&refresh=true". initEventAndData loads the first list
 * and adds the tabs, and only then attaches the tab listener, so tab clicks and re-showing the
 * fragment both go through operaLoad. Header clicks either open the side view or ask for login,
 * open a one-item publish menu, or open article search. onDestroyView tears down the web view and
 * removes its bridge.
 */
package com.zennelix.site.mvp.ui.web.fg;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.zennelix.site.mvp.ui.dialog.BtnDialogFragment;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.mvp.ui.web.MenuOperaBean;
import com.zennelix.site.utils.JudgeUtils;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.glide.GlideUtils;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 渔人
 */

public class YRFragment extends BaseMVPFragment<WebFragmentPresenter> implements WebFragmentContract.View {


    /*------------------ViewInject-----------------------*/
    @BindView(R.id.yr_web)
    ShopWebView mYrWeb;
    /**
     * This and the other bound fields are filled by the view binding; their ids must exist in
     * R.layout.fg_yuren.
     */
    @BindView(R.id.yr_refresh)
    SmartRefreshLayout mYrRefresh;

    @BindView(R.id.fg_home_iv_left)
    ImageView mFgHomeIvLeft;
    @BindView(R.id.fg_home_tv_search_top)
    TextView mFgHomeTvSearchTop;
    @BindView(R.id.fg_home_iv_search)
    ImageView mFgHomeIvSearch;
    @BindView(R.id.fg_home_tl)
    TabLayout mFgHomeTl;
    @BindView(R.id.fg_home_iv_add)
    ImageView mFgHomeIvAdd;
    /**
     * The base list URL without the token. It is set by loadFirst and loadSecond and read by
     * loadRefresh.
     */
    private String url;
    /**
     * Declared here as well as in the base fragment. The members injector fills both, and
     * references in this class resolve to this field.
     */
    @Inject
    DataManager mDataManager;

    /**
     * The arguments are stored under "param1" and "param2" but are never read in this class.
     */
    public static YRFragment getInstance(String param1, String param2) {
        YRFragment fragment = new YRFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putString("param2", param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_yuren;
    }

    @Override
    public void onDestroyView() {
        // Skipped when the web view was never bound. Otherwise it stops loading, removes the
        // "android" bridge, and destroys the view and detaches it before the superclass call.
        if (mYrWeb != null) {
            mYrWeb.stopLoading();
            mYrWeb.removeJavascriptInterface("android");
            mYrWeb.removeAllViews();
            mYrWeb.destroy();
            mYrRefresh.removeView(mYrWeb);
        }
        super.onDestroyView();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads the list for the selected tab; if no tab is selected, the position is -1 and
        // operaLoad does nothing.
        if (!hidden && isSupportVisible()) {
            LogUtil.e("--->", "--yr->");
            operaLoad(mFgHomeTl.getSelectedTabPosition());
        }
    }

    @Override
    protected void initEventAndData() {
        // Reloads the avatar on CloseEvent. Events are dropped while the fragment is detached or
        // the icon is unbound.
        mCompositeDisposable.add(RxBus.getDefault()
                .toFlowable(CloseEvent.class)
                .filter(closeEvent ->
                        !isDetached() && mFgHomeIvLeft != null)
                .subscribe(closeEvent ->
                        GlideUtils.loadCircleImage(
                                _mActivity, mDataManager.getRzShopUser("headimg"),
                                mFgHomeIvLeft, R.drawable.nof, R.drawable.nof)));

        mYrWeb.addJavascriptInterface(new JsAndJavaInteractive(((BaseMVPActivity) _mActivity), mYrWeb), "android");

        // The indicator closes after a fixed 1000 ms, independent of the page load.
        mYrRefresh.setOnRefreshListener(refreshlayout -> {
            loadRefresh();
            mYrRefresh.finishRefresh(1000);
        });

        mYrWeb.setUseCache(true);

        // Called directly, since the tab listener is attached only after both tabs exist, and
        // adding the tabs triggers no load.
        loadFirst();

        // The tab order fixes the mapping in operaLoad: position 0 is the normal list and position
        // 1 the featured list.
        mFgHomeTl.addTab(mFgHomeTl.newTab().setText("普通"));
        mFgHomeTl.addTab(mFgHomeTl.newTab().setText("精华"));
        mFgHomeTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing, because only selection changes reach
                // operaLoad.
                operaLoad(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Any position other than 0 or 1 is ignored.
     */
    private void operaLoad(int position) {
        if (position == 0) {
            loadFirst();
        } else if (position == 1) {
            loadSecond();
        }
    }

    private void loadFirst() {
        url = "http://www.shop-portal.example/webapp06/article.aspx?IsElite=0";
        // With token T this loads article.aspx?IsElite=0&token=T.
        mYrWeb.webLoad(url + "&token=" + mDataManager.getToken());
    }

    private void loadRefresh() {
        // Reloads whichever list was loaded last. After switching to the second tab, with token T,
        // this gives article.aspx?IsElite=1&token=T&refresh=true.
        mYrWeb.webLoad(url + "&token=" + mDataManager.getToken() + "&refresh=true");
    }

    private void loadSecond() {
        url = "http://www.shop-portal.example/webapp06/article.aspx?IsElite=1";
        mYrWeb.webLoad(url + "&token=" + mDataManager.getToken());
    }

    @OnClick({R.id.fg_home_iv_left, R.id.fg_home_tv_search_top, R.id.fg_home_iv_add, R.id.fg_home_iv_search})
    public void onViewClicked(View view) {
        // The ids are told apart by the clicked view. Each branch checks the token at click time,
        // not when the fragment was created.
        switch (view.getId()) {
            case R.id.fg_home_iv_left:
                if (!TextUtils.isEmpty(mDataManager.getToken())) {
                    RxBus.getDefault().post(new MainLeftEvent());
                } else {
                    RxBus.getDefault().post(new ToLoginEvent());
                }
                break;
            case R.id.fg_home_iv_add:
                // Without a token, the publish menu is not shown and a login request is posted
                // instead.
                if (TextUtils.isEmpty(mDataManager.getToken())) {
                    RxBus.getDefault().post(new ToLoginEvent());
                    break;
                }

                ArrayList<MenuOperaBean> operaBeans = new ArrayList<>();
                operaBeans.add(new MenuOperaBean(
                        "文章发布",
                        R.drawable.icos_bs01,
                        "http://www.shop-portal.example/webapp06/article_fabu.aspx"));

                // The click position indexes operaBeans, so with a single entry only position 0 is
                // expected. The chosen item's URL is opened through JudgeUtils.
                BtnDialogFragment.getInstance(operaBeans)
                        .setOnItemClickListener(position -> JudgeUtils.judgeToWeb(_mActivity, operaBeans.get(position).getWebUrl()))
                        .show(_mActivity.getSupportFragmentManager(), "tab_web");
                break;
            case R.id.fg_home_iv_search:
                // Opens the article search page with a fixed URL that carries no token.
                JudgeUtils.judgeToWebSearch(_mActivity, "http://www.shop-portal.example/webapp06/search.aspx?t=article");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the avatar on every resume, using R.drawable.nof as both placeholder and error
        // image.
        GlideUtils.loadCircleImage(
                _mActivity, mDataManager.getRzShopUser("headimg"),
                mFgHomeIvLeft, R.drawable.nof, R.drawable.nof);
    }
}
