/*
 * Shows the page named by the Intent extra "app_url" in a ShopWebView with pull-to-refresh,
 * loading it with no token added. Files that the web view passes to its upload callback go to the
 * presenter's uploadImage. A custom WebViewClient sends tel: links to a dialer and chat-app links
 * to their handler, and keeps every other link inside the web view. When the main page fails to
 * load, it replaces the page with an empty document. The web view is resumed, paused and destroyed
 * along with the activity.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.zennelix.site.R;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.mvp.contract.WebActivityContract;
import com.zennelix.site.mvp.presenter.WebActivityPresenter;
import com.zennelix.site.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;

import javax.inject.Inject;

public class RZWebActivity extends BaseMVPActivity<WebActivityPresenter> implements WebActivityContract.View {
    @BindView(R.id.activity_web)
    ShopWebView mActivityWeb;
    @BindView(R.id.activity_refresh)
    SmartRefreshLayout mActivityRefresh;
    @Inject
    DataManager mDataManager;
    /**
     * Read once from the Intent and reused for every pull-to-refresh reload.
     */
    private String mLoadingUrl;

    @Override
    protected void onDestroy() {
        // Stops and destroys the web view, then detaches it from the refresh layout, before
        // super.onDestroy() runs.
        if (mActivityWeb != null) {
            mActivityWeb.stopLoading();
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
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityWeb.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityWeb.onPause();
    }

    @Override
    protected void initEventAndData() {
        mActivityWeb.setCallBack(new ShopWebView.CallBack() {
            @Override
            public void upload(File file) {
                mPresenter.uploadImage(mActivity, file);
            }

            @Override
            public void title(String title) {

            }
        });
        mActivityWeb.setWebViewClient(new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Dial links open through ACTION_VIEW, and a toast is shown if no app can handle
                // them. Returning true means the web view itself never tries to load the tel: URL.
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(RZWebActivity.this, "未找到拨号应用", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (url.startsWith("mqqwpa://im/chat")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(RZWebActivity.this, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else {
                    // Loading the URL here and returning true keeps navigation inside this web
                    // view instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // Loading an empty HTML string replaces the failed page with a blank document
                // under a fixed base URL.
                mActivityWeb.loadDataWithBaseURL("http://www.shop.example/webapp06/", "", "text/html", "utf-8", null);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only blank the page when the main page itself failed, not a sub-resource
                if (TextUtils.equals(request.getUrl().toString(), mActivityWeb.getUrl())) {
                    mActivityWeb.loadDataWithBaseURL("http://www.shop.example/webapp06/", "", "text/html", "utf-8", null);
                }
            }
        });
        mLoadingUrl = getIntent().getStringExtra("app_url");
        // The refresh animation ends after 1000 milliseconds, and the stored URL is reloaded
        // unchanged, with no token or refresh flag.
        mActivityRefresh.setOnRefreshListener(refreshLayout -> {
            mActivityRefresh.finishRefresh(1000);
            mActivityWeb.webLoad(mLoadingUrl);
        });
        mActivityWeb.webLoad(mLoadingUrl);

    }

    @Override
    public void setH5Image(String picture) {

    }
}
