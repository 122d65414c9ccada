/*
 * Shows a web page in a ShopWebView inside a pull-to-refresh layout, with a title bar whose text
 * follows the page title and a button that opens a menu of further pages. The Intent supplies the
 * menu list under "param1" and the page URL under "param2". initEventAndData reads both, registers
 * the JavaScript bridge under the name "android", and loads the URL with the user's token
 * appended. VideoEvent messages posted on RxBus are passed into the page by calling a JavaScript
 * function with the video's URL, image and id. The web view's lifecycle follows the activity's
 * through onResume, onPause and onDestroy.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.util.Log;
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
import com.zennelix.site.mvp.ui.web.MenuOperaBean;
import com.zennelix.site.utils.JudgeUtils;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;

public class AddWebActivity extends BaseMVPActivity<WebActivityPresenter> implements WebActivityContract.View {
    @BindView(R.id.fg_home_iv_left)
    ImageView mFgHomeIvLeft;
    @BindView(R.id.fg_home_tv_search_top)
    TextView mFgHomeTvSearchTop;
    @BindView(R.id.fg_home_iv_add)
    ImageView mFgHomeIvAdd;

    @BindView(R.id.add_web)
    ShopWebView mArticleWeb;
    @BindView(R.id.add_refresh)
    SmartRefreshLayout mArticleRefresh;
    /**
     * Menu entries from the Intent; onViewClicked hands this list to the dialog and then indexes
     * into it by the clicked position.
     */
    private ArrayList<MenuOperaBean> mMenuOperaBeans;
    /**
     * The URL as passed in, without the token, kept so loadRefresh can rebuild the request.
     */
    private String url;
    @Override
    protected void onDestroy() {
        // The web view is stopped, loses its bridge and child views, and is destroyed before being
        // removed from the refresh layout, all before super.onDestroy() runs.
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
    protected void initEventAndData() {
        // The subscription is held in mCompositeDisposable, and the filter drops events once the
        // activity is finishing. The script runs on the UI thread because WebView methods must be
        // called there, and each of the three values is wrapped in single quotes inside the script
        // string.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(VideoEvent.class).filter(videoEvent -> !isFinishing() && videoEvent != null)
                .subscribe(videoEvent -> runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mArticleWeb.evaluateJavascript("rzObj.appFileVideo('"+videoEvent.getVideoUrl()+"','"+videoEvent.getUrlImage()+"','"+videoEvent.getVideoId()+"')",
                                s -> Log.e("onReceiveValue","videoEvent"));
                    }
                })));
        mMenuOperaBeans=getIntent().getParcelableArrayListExtra("param1");
        // The name "android" must match the one removed in onDestroy.
        mArticleWeb.addJavascriptInterface(new JsAndJavaInteractive(this,mArticleWeb), "android");
        mArticleWeb.setCallBack(new ShopWebView.CallBack() {
            @Override
            public void upload(File file) {
            }

            @Override
            public void title(String title) {
                mFgHomeTvSearchTop.setText(title);
            }
        });
        // A pull reloads the page with refresh=true and ends the refresh animation after a delay
        // of 1000 milliseconds.
        mArticleRefresh.setOnRefreshListener(refreshLayout -> {
            loadRefresh();
            mArticleRefresh.finishRefresh(1000);
        });
        mArticleWeb.setUseCache(true);
        url = getIntent().getStringExtra("param2");
        loadUrl(url);
    }
/**
 * Chooses the separator by whether the URL already has a query. For example, "page?id=3" becomes
 * "page?id=3&token=..." and "page" becomes "page?token=...".
 */
private void loadUrl(String targetUrl) {
    if (targetUrl.contains("?")) {
        mArticleWeb.webLoad(targetUrl + "&token="+mDataManager.getToken());
    } else {
        mArticleWeb.webLoad(targetUrl + "?token="+mDataManager.getToken());
    }
}
    /**
     * Uses the same separator rule as loadUrl, always on the stored url, with "&refresh=true"
     * added after the token.
     */
    private void loadRefresh() {
        if (url.contains("?")) {
            mArticleWeb.webLoad(url + "&token="+mDataManager.getToken()+"&refresh=true");
        } else {
            mArticleWeb.webLoad(url + "?token="+mDataManager.getToken()+"&refresh=true");
        }
    }
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.fg_home_iv_left, R.id.fg_home_iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_home_iv_left:
                finish();
                break;
            case R.id.fg_home_iv_add:
                // The dialog reports a position in the list it was given, and the same list is
                // indexed here to get the target URL for JudgeUtils.judgeToWeb.
                BtnDialogFragment.getInstance(mMenuOperaBeans).setOnItemClickListener(position -> {
                    JudgeUtils.judgeToWeb(this, mMenuOperaBeans.get(position).getWebUrl());
                }).show(getSupportFragmentManager(), "tip_btn");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_web;
    }

    @Override
    public void setH5Image(String s) {

    }
}
