/*
 * Shows one of two web pages, chosen by a two-tab strip, inside a pull-to-refresh layout. The
 * header also holds an avatar button and an add button that offers two publish pages.
 * initEventAndData sets up the JavaScript bridge, the refresh listener, avatar updates and the
 * tabs, and loads the first page. Tab selection and onHiddenChanged both go through operaLoad. The
 * url field remembers the page that loadFirst or loadSecond loaded last, so a pull refresh reloads
 * that same page, and every load carries the current login token.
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
import java.util.List;

import javax.inject.Inject;

public class XSFragment extends BaseMVPFragment<WebFragmentPresenter>
        implements WebFragmentContract.View {
    @BindView(R.id.fg_home_iv_add)
    ImageView mFgHomeIvAdd;
    @BindView(R.id.fg_home_iv_search)
    ImageView mFgHomeIvSearch;
    @BindView(R.id.fg_home_tl)
    TabLayout mFgHomeTl;
    @BindView(R.id.xs_web)
    ShopWebView mXsWeb;
    @BindView(R.id.xs_refresh)
    SmartRefreshLayout mXsRefresh;
    @BindView(R.id.fg_home_iv_left)
    ImageView mFgHomeIvLeft;
    @BindView(R.id.fg_home_tv_search_top)
    TextView mFgHomeTvSearchTop;
    /**
     * Base address of the page loaded last; loadFirst and loadSecond set it and loadRefresh reads
     * it.
     */
    private String url;

    /**
     * Uses the same argument layout as ShopFragment: title under param1 and url under param2.
     */
    public static XSFragment getInstance(String title, String url) {
        XSFragment sf = new XSFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", title);
        bundle.putString("param2", url);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_xs;
    }

    /**
     * This field is declared in this class as well as in the base class, so injectMembers fills it
     * apart from the base-class field.
     */
    @Inject
    DataManager mDataManager;


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads the selected tab when the fragment is shown again; getSelectedTabPosition
        // returns -1 when no tab is selected, and operaLoad ignores that value.
        if (!hidden && isSupportVisible()) {
            LogUtil.e("--->", "--xs->");
            operaLoad(mFgHomeTl.getSelectedTabPosition());
        }

    }

    /**
     * Position 0 goes to loadFirst and position 1 to loadSecond; any other position loads nothing.
     */
    private void operaLoad(int position) {
        if (position == 0) {
            loadFirst();
        } else if (position == 1) {
            loadSecond();
        }
    }

    @Override
    protected void initEventAndData() {
        // Redraws the avatar on each CloseEvent unless the fragment is detached or the icon is
        // unbound.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(CloseEvent.class)
                .filter(closeEvent -> !isDetached() && mFgHomeIvLeft != null)
                .subscribe(closeEvent -> GlideUtils.loadCircleImage(_mActivity,
                        mDataManager.getRzShopUser("headimg"),
                        mFgHomeIvLeft, R.drawable.nof, R.drawable.nof)));

        //添加js交互
        mXsWeb.addJavascriptInterface(new JsAndJavaInteractive((BaseMVPActivity) _mActivity, mXsWeb), "android");
        // Reloads whichever page url holds, with refresh=true, and closes the spinner after 1000
        // ms.
        mXsRefresh.setOnRefreshListener(refreshLayout -> {
            loadRefresh();
            mXsRefresh.finishRefresh(1000);
        });
        mXsWeb.setUseCache(true);
        //加载地址
        loadFirst();
        // The search icon is made invisible, so it still takes up its space in the header.
        mFgHomeIvSearch.setVisibility(View.INVISIBLE);

        // The tabs are added after loadFirst and before the listener is registered. The first
        // added tab is selected automatically, but no listener is there yet, so the first page is
        // not loaded twice.
        mFgHomeTl.addTab(mFgHomeTl.newTab().setText("悬赏"));
        mFgHomeTl.addTab(mFgHomeTl.newTab().setText("心情"));

        mFgHomeTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of tab reloads the page; reselecting the current tab does nothing.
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


    private void loadFirst() {
        url = "http://www.zennelix.com/webapp06/reward.aspx";
        mXsWeb.webLoad(url + "?token=" + mDataManager.getToken());
    }

    /**
     * Uses url as it was last set, so after a switch to tab 1 a pull reloads the loadSecond page,
     * not the first one.
     */
    private void loadRefresh() {
        mXsWeb.webLoad(url + "?token=" + mDataManager.getToken() + "&refresh=true");
    }

    private void loadSecond() {
        url = "http://www.zennelix.com/webapp06/mood.aspx";
        mXsWeb.webLoad(url + "?token=" + mDataManager.getToken());
    }

    @OnClick({R.id.fg_home_iv_left, R.id.fg_home_tv_search_top, R.id.fg_home_iv_search,
            R.id.fg_home_iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_home_iv_add:
                // Publishing needs a login: with a null or empty token, a ToLoginEvent is posted
                // and no menu is shown.
                if (TextUtils.isEmpty(mDataManager.getToken())) {
                    RxBus.getDefault().post(new ToLoginEvent());
                    return;
                }
                ArrayList<MenuOperaBean> listTwo = new ArrayList<>();
                listTwo.add(new MenuOperaBean("悬赏发布", R.drawable.icos_bs02,
                        "http://www.zennelix.com/webapp06/reward_fabu.aspx"));
                listTwo.add(new MenuOperaBean("心情发布", R.drawable.icos_bs03,
                        "http://www.zennelix.com/webapp06/mood_fabu.aspx"));
                // The clicked index picks the matching entry in listTwo, so item 1 opens the
                // second publish page; the dialog is shown under the tag tab_web.
                BtnDialogFragment.getInstance(listTwo)
                        .setOnItemClickListener(position ->
                                JudgeUtils.judgeToWeb(_mActivity,
                                listTwo.get(position).getWebUrl()))
                        .show(_mActivity.getSupportFragmentManager(), "tab_web");
                break;
            // Follows the same rule as the add button: a logged-in user gets the side-menu event
            // and anyone else gets the login event.
            case R.id.fg_home_iv_left:
                if (!TextUtils.isEmpty(mDataManager.getToken())) {
                    RxBus.getDefault().post(new MainLeftEvent());
                } else {
                    RxBus.getDefault().post(new ToLoginEvent());
                }
                break;
            // Clicks on the two search views land here and do nothing.
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the avatar on every resume, so a changed picture shows when the user returns.
        GlideUtils.loadCircleImage(_mActivity,
                mDataManager.getRzShopUser("headimg"),
                mFgHomeIvLeft, R.drawable.nof, R.drawable.nof);
    }

    @Override
    public void onDestroyView() {
        // Removes the android bridge and destroys the web view before the base teardown runs.
        if (mXsWeb != null) {
            mXsWeb.stopLoading();
            mXsWeb.removeJavascriptInterface("android");
            mXsWeb.removeAllViews();
            mXsWeb.destroy();
            mXsRefresh.removeView(mXsWeb);
        }
        super.onDestroyView();
    }
}
