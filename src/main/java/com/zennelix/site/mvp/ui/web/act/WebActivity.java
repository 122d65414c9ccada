/*
 * Hosts a ShopWebView inside a pull-to-refresh layout and loads the address passed as the
 * "app_url" extra, with getUrl adding a token query parameter. initEventAndData wires everything:
 * RxBus video and location events and uploaded images are pushed into the page through
 * evaluateJavascript. The page, through the bridge registered as "android", sets the toolbar's
 * right text and the scripts to run for the right button and for back. While leftFun is set, both
 * the toolbar back button and system back run it instead of closing, and each script run clears
 * both scripts. onResume reads mLoadingUrl, so it must already be set by initEventAndData.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.event.AddressEvent;
import com.zennelix.site.event.VideoEvent;
import com.zennelix.site.mvp.contract.WebActivityContract;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.weight.ShopWebView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class WebActivity extends BaseMVPActivity<WebActivityPresenter> implements WebActivityContract.View {

    @BindView(R.id.activity_web)
    ShopWebView mActivityWeb;
    @BindView(R.id.activity_refresh)
    SmartRefreshLayout mActivityRefresh;
    @Inject
    DataManager mDataManager;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_right)
    TextView mToolbarRight;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.activity_back)
    ImageView mActivityBack;
    @BindView(R.id.toolbar_normal)
    RelativeLayout mToolbarNormal;

    /**
     * Holds the address as received, without the token, so every load passes it through getUrl and
     * gets the current token added.
     */
    private String mLoadingUrl;//当前url地址
    /**
     * Latest values the page set; unlike rightFun and leftFun they are not cleared after a script
     * runs.
     */
    private String lastRightFun, lastLeftFun, lastTitle;
    /**
     * Scripts for the right button and for back; null or empty means no script, and any script run
     * clears both.
     */
    private String rightFun, leftFun;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped and detached before super.onDestroy, dropping the "android"
        // bridge and taking the view out of the refresh layout; the null check covers a view that
        // was never bound.
        if (mActivityWeb != null) {
            mActivityWeb.stopLoading();
            mActivityWeb.removeJavascriptInterface("android");
            mActivityWeb.removeAllViews();
            mActivityWeb.destroy();
            mActivityRefresh.removeView(mActivityWeb);
        }
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityWeb.onResume();
        // 这两个页面每次回到前台都重新加载
        if (mLoadingUrl.startsWith("http://www.angler-portal.example/webapp06/feedback.aspx") || mLoadingUrl.startsWith("http://www.angler-portal.example/webapp06/myorder.aspx")) {
            mActivityWeb.webLoad(getUrl(mLoadingUrl));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityWeb.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initEventAndData() {
        //监听视频文件
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(VideoEvent.class)
                .filter(videoEvent -> !isFinishing() && videoEvent != null)
                .subscribe(videoEvent -> runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivityWeb.evaluateJavascript("rzObj.appFileVideo('" + videoEvent.getVideoUrl() + "','" + videoEvent.getUrlImage() + "','" + videoEvent.getVideoId() + "')", value -> LogUtil.e("onReceiveValue", "videoEvent"));
                    }
                })));
        // Location events are turned into JSON with Gson and passed to rzObj.getLocation as one
        // single-quoted string argument.
        mCompositeDisposable.add(RxBus.getDefault()
                .toFlowable(AddressEvent.class)
                .filter(addressEvent -> !isFinishing() && addressEvent != null)
                .subscribe(addressEvent -> {
                    LogUtil.e("address", "" + new Gson().toJson(addressEvent.getLocationBean()));
                    mActivityWeb.evaluateJavascript("javascript:rzObj.getLocation('" + new Gson().toJson(addressEvent.getLocationBean()) + "')", value -> {
                        LogUtil.e("onReceiveValue", "getLocation");
                    });
                }));
        // The bridge reports toolbar wishes through this callback; it is registered under
        // "android", the same name onDestroy removes.
        JsAndJavaInteractive js = new JsAndJavaInteractive(this, mActivityWeb);
        js.setCallBack(new JsAndJavaInteractive.CallBack() {

            @Override
            public void setRightTitle(String rightString) {
                // The right text stays visible until a script run hides it.
                lastTitle = rightString;
                mToolbarRight.setText(rightString);
                mToolbarRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void setRightClick(String rightClick) {
                lastRightFun = rightClick;
                rightFun = rightClick;
            }

            @Override
            public void setLeftClick(String leftClick) {
                lastLeftFun = leftClick;
                leftFun = leftClick;
            }
        });
        //添加系统回调 js 调 java
        mActivityWeb.addJavascriptInterface(js, "android");

        // Files the web view hands over are uploaded by the presenter, and page titles are
        // mirrored into the toolbar.
        mActivityWeb.setCallBack(new ShopWebView.CallBack() {
            @Override
            public void upload(File file) {
                mPresenter.uploadImage(mActivity, file);
            }

            @Override
            public void title(String title) {
                mToolbarTitle.setText(title);
            }
        });
        mActivityWeb.setAlertCallBack(new ShopWebView.AlertCallBack() {
            @Override
            public void setResult() {
            }
        });
        // Example: raw address "a.aspx?id=1#top" becomes "a.aspx?id=1&token=T#top" through getUrl,
        // and inserting before the last '#' gives "a.aspx?id=1&token=T&refresh=true#top"; without
        // '#', the flag goes at the end, always after the token's '?' part.
        mActivityRefresh.setOnRefreshListener(refreshLayout -> {
            mActivityWeb.setUseCache(false);
            StringBuilder refreshUrl = new StringBuilder(getUrl(mLoadingUrl));
            // 刷新参数放在 # 之前，服务器才收得到
            int end = mLoadingUrl.contains("#") ? refreshUrl.lastIndexOf("#") : refreshUrl.length();
            mActivityWeb.webLoad(refreshUrl.insert(end, "&refresh=true").toString());
            // The spinner closes after a 1000 ms delay, not when the page finishes loading.
            mActivityRefresh.finishRefresh(1000);
        });
        // A missing extra gives null, which the contains and equals calls below throw on.
        mLoadingUrl = getIntent().getStringExtra("app_url");
        // This single fixed address is loaded as given, with no token, and with refresh, load-more
        // and over-scroll drag all switched off.
        if (TextUtils.equals("https://xw.tianqi.qq.com/", mLoadingUrl)) {
            mActivityRefresh.setEnableRefresh(false);
            mActivityRefresh.setEnableLoadMore(false);
            mActivityRefresh.setEnableOverScrollDrag(false);
            mActivityWeb.loadUrl(mLoadingUrl);
        } else {
            // Pages whose address contains one of these names still get the token but lose all
            // pull gestures.
            if (mLoadingUrl.contains("map.aspx?")
                    ||
                    mLoadingUrl.contains("fishapply.aspx?")
                    ||
                    mLoadingUrl.contains("fishposition.aspx")) {
                mActivityRefresh.setEnableLoadMore(false);
                mActivityRefresh.setEnableOverScrollDrag(false);
                mActivityRefresh.setEnableRefresh(false);
            }
            mActivityWeb.webLoad(getUrl(mLoadingUrl));
        }
        // The same fixed address swaps the normal toolbar for the lone back image, whose click
        // simply finishes.
        if (mLoadingUrl.equals("https://xw.tianqi.qq.com/")) {
            mActivityBack.setVisibility(View.VISIBLE);
            mToolbarNormal.setVisibility(View.GONE);
        } else {
            mActivityBack.setVisibility(View.GONE);
            mToolbarNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses "1" when the stored token is null or empty, so no stored token gives "token=1".
     */
    private String tokenParam() {
        return "token=".concat(TextUtils.isEmpty(mDataManager.getToken()) ? "1" : mDataManager.getToken());
    }

    /**
     * Puts the token before the last '#', joined with '&' when a '?' exists and '?' otherwise:
     * "p.aspx" gives "p.aspx?token=T", "p.aspx?a=1" gives "p.aspx?a=1&token=T", "p.aspx#x" gives
     * "p.aspx?token=T#x".
     */
    private String getUrl(String url) {
        String subUrl;
        if (url.contains("?")) {
            if (url.contains("#")) {
                StringBuilder tmp = new StringBuilder(url);
                subUrl = (tmp.insert(tmp.lastIndexOf("#"), "&".concat(tokenParam()))).toString();
            } else {
                subUrl = url.concat("&").concat(tokenParam());
            }
        } else {
            if (url.contains("#")) {
                StringBuilder tmp = new StringBuilder(url);
                subUrl = (tmp.insert(tmp.lastIndexOf("#"), "?".concat(tokenParam()))).toString();
            } else {
                subUrl = url.concat("?").concat(tokenParam());
            }
        }
        return subUrl;
    }

    @Override
    public void setH5Image(String imgUrl) {
        mActivityWeb.evaluateJavascript("appFileImage('" + imgUrl + "','" + mDataManager.getJSIndex() + "')", value -> Log.e("--", "-----"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择返回
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each chosen item is uploaded separately, one presenter call per item, using
                    // its compressed path.
                    for (int i = 0; i < selectList.size(); i++) {
                        mPresenter.uploadImage(mActivity, new File(selectList.get(i).getCompressPath()));
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right, R.id.activity_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.toolbar_back:
                if (TextUtils.isEmpty(leftFun)) {
                    finish();
                } else {
                    mActivityWeb.evaluateJavascript(leftFun, value -> {
                        leftFun = "";
                        rightFun = "";
                        mToolbarRight.setVisibility(View.GONE);
                    });
                }
                break;
            case R.id.toolbar_right:
                if (!TextUtils.isEmpty(rightFun)) {
                    mActivityWeb.evaluateJavascript(rightFun, value -> {
                        leftFun = "";
                        rightFun = "";
                        mToolbarRight.setVisibility(View.GONE);
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (TextUtils.isEmpty(leftFun)) {
            super.onBackPressedSupport();
        } else {
            mActivityWeb.evaluateJavascript(leftFun, value -> {
                leftFun = "";
                rightFun = "";
                mToolbarRight.setVisibility(View.GONE);
            });
        }
    }
}
