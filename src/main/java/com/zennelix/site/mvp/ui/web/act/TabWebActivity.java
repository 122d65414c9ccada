/*
 * Shows a row of tabs over one ShopWebView, one tab per WebOperaBean from the "param1" extra.
 * Selecting a tab loads that entry's address with the login token appended. operaLoad stores the
 * chosen address in url, and loadRefresh reuses it with refresh=true for pull-to-refresh. Video
 * events from RxBus are handed to the page through a script call. The add icon lists the selected
 * entry's menu items, and each item opens its own address.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.event.VideoEvent;
import com.zennelix.site.mvp.contract.WebActivityContract;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;
import com.zennelix.site.mvp.ui.dialog.BtnDialogFragment;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.mvp.ui.web.WebOperaBean;
import com.zennelix.site.utils.JudgeUtils;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TabWebActivity extends BaseMVPActivity<WebActivityPresenter> implements WebActivityContract.View{


    @BindView(R.id.fg_home_iv_left)
    ImageView mFgHomeIvLeft;
    @BindView(R.id.fg_home_tv_search_top)
    TextView mFgHomeTvSearchTop;
    @BindView(R.id.fg_home_tl)
    TabLayout mFgHomeTl;
    @BindView(R.id.fg_home_iv_search)
    ImageView mFgHomeIvSearch;
    @BindView(R.id.fg_home_iv_add)
    ImageView mFgHomeIvAdd;
    @BindView(R.id.article_web)
    ShopWebView mArticleWeb;
    @BindView(R.id.article_refresh)
    SmartRefreshLayout mArticleRefresh;

    /**
     * Tab positions index this list directly, so tabs and entries must keep the same order.
     */
    private List<WebOperaBean> mWebOperaBeans;
    /**
     * The current entry's address without the token. operaLoad sets it during setup, before any
     * refresh can run.
     */
    private String url;

    @Override
    protected void onDestroy() {
        if (mArticleWeb != null) {
            mArticleWeb.stopLoading();
            mArticleWeb.removeJavascriptInterface("android");
            mArticleWeb.removeAllViews();
            mArticleWeb.destroy();
            mArticleRefresh.removeView(mArticleWeb);

        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mArticleWeb.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mArticleWeb.onPause();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        this.mWebOperaBeans = getIntent().getParcelableArrayListExtra("param1");
        mFgHomeIvLeft.setImageResource(R.mipmap.btn_back2);
        mFgHomeIvSearch.setVisibility(View.INVISIBLE);
        // Only the first entry decides whether the add icon shows. Later tab changes do not update
        // it.
        if (mWebOperaBeans.get(0).getMenuOperaBeans() == null) {
            mFgHomeIvAdd.setVisibility(View.GONE);
        }
        // No scheduler is set, so events arrive on whatever thread posts them. runOnUiThread moves
        // evaluateJavascript to the main thread that the web view needs. The call is built as
        // rzObj.appFileVideo('url','image','id'), and its result is only logged.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(VideoEvent.class)
                .filter(videoEvent -> !isFinishing() && videoEvent != null)
                .subscribe(videoEvent -> {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mArticleWeb.evaluateJavascript("rzObj.appFileVideo('" +
                                    videoEvent.getVideoUrl() + "','" + videoEvent.getUrlImage() + "','" + videoEvent.getVideoId() + "')", s ->
                                    LogUtil.e("onReceiveValue", "videoEvent"));
                        }
                    });

                }));


        mArticleWeb.addJavascriptInterface(new JsAndJavaInteractive(this, mArticleWeb), "android");

        mArticleRefresh.setOnRefreshListener(refreshlayout -> {
            loadRefresh();
            mArticleRefresh.finishRefresh(1000);
        });

        mArticleWeb.setUseCache(true);
        // The first entry loads before any tab or listener exists. TabLayout selects the first tab
        // it adds, and because the listener is attached afterwards, that selection does not load
        // position 0 again.
        operaLoad(0);

        for (int i = 0; i < mWebOperaBeans.size(); i++) {
            mFgHomeTl.addTab(mFgHomeTl.newTab().setText(mWebOperaBeans.get(i).getTitleName()));
        }

        mFgHomeTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    private void operaLoad(int position) {
        url = mWebOperaBeans.get(position).getWebUrl();
        loadUrl(url);
    }

    /**
     * Joins the token with & when the address already has a query, otherwise with ?. For example,
     * x.aspx?id=3 with token abc becomes x.aspx?id=3&token=abc.
     */
    private void loadUrl(String url) {
        if (url.contains("?")) {
            mArticleWeb.webLoad(url + "&token=" + mDataManager.getToken());
        } else {
            mArticleWeb.webLoad(url + "?token=" + mDataManager.getToken());
        }
    }

    /**
     * Builds the address the same way as loadUrl with refresh=true last. For example, x.aspx
     * becomes x.aspx?token=abc&refresh=true.
     */
    private void loadRefresh() {
        if (url.contains("?")) {
            mArticleWeb.webLoad(url + "&token=" + mDataManager.getToken() + "&refresh=true");
        } else {
            mArticleWeb.webLoad(url + "?token=" + mDataManager.getToken() + "&refresh=true");
        }
    }

    @Override
    public void setH5Image(String image) {

    }

    @OnClick({R.id.fg_home_iv_add, R.id.fg_home_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_home_iv_add:
                // The menu list comes from the tab selected when the icon is pressed. The item
                // click reads the selected tab again when an item is chosen, then opens that
                // item's address through JudgeUtils.judgeToWeb.
                BtnDialogFragment.getInstance(mWebOperaBeans.get(mFgHomeTl.getSelectedTabPosition()).getMenuOperaBeans())
                        .setOnItemClickListener(position ->
                                JudgeUtils.judgeToWeb(this, mWebOperaBeans.get(mFgHomeTl.getSelectedTabPosition()).getMenuOperaBeans().get(position).getWebUrl()))
                        .show(getSupportFragmentManager(), "tab_web");
                break;
            case R.id.fg_home_iv_left:

                finish();
                break;
            default:
                break;
        }
    }
}
